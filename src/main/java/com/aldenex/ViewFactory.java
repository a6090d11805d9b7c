package com.aldenex;

import android.content.Context;
import android.view.View;

/**
 * Creates the views of the full-screen page by name: "a" is the web view, "b" the progress view.
 */
public final class ViewFactory {

    public abstract static class ViewCreator {
        public abstract View createView(Context context, Object... params);
    }

    /**
     * Hands the params to a new creator for the name; an unknown name gives null.
     */
    public static View createView(Context context, String name, Object... params) {
        ViewCreator creator = null;
        if ("a".equals(name)) {
            creator = new WebViewBanner();
        } else if ("b".equals(name)) {
            creator = new ProgressViewProvider();
        }
        return creator == null ? null : creator.createView(context, params);
    }
}
