// Stand-in for the Flurry analytics agent, which no registry here serves in this form. It writes
// each event to the Android log with the key of the session it was logged in.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public final class FlurryAgent {
    private static final String TAG = "FlurryAgent";
    private static boolean logEnabled;
    private static String sessionKey;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String apiKey) {
        if (logEnabled) {
            Log.d(TAG, "init " + apiKey);
        }
    }

    public static void onStartSession(Context context, String apiKey) {
        sessionKey = apiKey;
    }

    public static void logEvent(String event) {
        Log.i(TAG, "[" + sessionKey + "] " + event);
    }

    public static void onEndSession(Context context) {
        sessionKey = null;
    }
}
