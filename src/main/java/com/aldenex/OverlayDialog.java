package com.aldenex;

import android.content.Context;
import android.preference.PreferenceManager;

final class OverlayDialog {
    static final String CONSENT_PREF_KEY = "ocrs";

    /**
     * The stored consent flag in the default preferences; false when unset.
     */
    static boolean isConsentResolved(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(CONSENT_PREF_KEY, false);
    }
}
