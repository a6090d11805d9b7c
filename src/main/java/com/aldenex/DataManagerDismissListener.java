package com.aldenex;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class DataManagerDismissListener implements DataManager.DismissListener {
	private DataManager manager;
	private View view;

	public DataManagerDismissListener() {
	}

	/**
	 * finishActivity needs this constructor; with the no-arg one manager is null.
	 */
	DataManagerDismissListener(DataManager manager, View view) {
        this.manager = manager;
        this.view = view;
    }

	/**
	 * With runOnUI the setup is posted to the UI thread and returns at once; otherwise it runs on
	 * the caller's thread.
	 */
	public static void setup(Activity activity, boolean runOnUI) {
		if (runOnUI) {
			activity.runOnUiThread(new ActivityRunnable(activity));
		} else {
			AppConfig.attemptSetup(activity);
		}
	}

	public static void setup(Context context) {
		AppConfig.attemptSetup(context);
	}

	public final void hideView() {
		if (this.view != null) {
			this.view.setVisibility(View.GONE);
		}
	}

    public final void finishActivity() {
        this.manager.finish();
    }
}
