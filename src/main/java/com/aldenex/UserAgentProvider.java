package com.aldenex;

import android.content.Context;
import android.webkit.WebSettings;

final class UserAgentProvider {
    private Context context;

    final void setContext(Context context) {
        this.context = context;
    }

    /**
     * The device's default web user agent.
     */
    final String getUserAgent() {
        return WebSettings.getDefaultUserAgent(context);
    }
}
