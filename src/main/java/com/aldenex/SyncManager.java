package com.aldenex;

import android.content.Context;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

final class SyncManager {
    static final String SETTINGS_PREF_KEY = "smst";

    /**
     * The settings object stored in the default preferences; null when none or unreadable.
     */
    static JSONObject getSettings(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(SETTINGS_PREF_KEY, null);
        if (stored == null) {
            return null;
        }
        try {
            return new JSONObject(stored);
        } catch (JSONException e) {
            return null;
        }
    }
}
