/*
 * Supplies an indeterminate ProgressBar as the created view and ignores any extra data arguments.
 */
package com.aldenex;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public final class ProgressViewProvider extends ViewFactory.ViewCreator {

	@Override
	public final View createView(Context context, Object... data) {
		ProgressBar bar = new ProgressBar(context);
		bar.setIndeterminate(true);
		return bar;
	}

}
