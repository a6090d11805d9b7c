package com.aldenex;

import android.content.Context;
import android.preference.PreferenceManager;

final class RemoteConfigManager {
    static final String CONFIG_VERSION_PREF_KEY = "rcvr";

    /**
     * The version of the stored remote config; 0 when none is stored.
     */
    static long getConfigVersion(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong(CONFIG_VERSION_PREF_KEY, 0);
    }
}
