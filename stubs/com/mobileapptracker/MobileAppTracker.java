// Stand-in for the MobileAppTracker attribution SDK, which no registry here serves. It keeps the
// ids it is given and writes each of them, and each measured session, to the Android log.
package com.mobileapptracker;

import android.content.Context;
import android.util.Log;

public final class MobileAppTracker {
    private static final String TAG = "MobileAppTracker";
    private static MobileAppTracker instance;
    private final String advertiserId;
    private String androidId;
    private String googleAdvertisingId;
    private boolean limitAdTracking;

    private MobileAppTracker(String advertiserId) {
        this.advertiserId = advertiserId;
    }

    public static synchronized void init(Context context, String advertiserId, String conversionKey) {
        instance = new MobileAppTracker(advertiserId);
    }

    public static synchronized MobileAppTracker getInstance() {
        return instance;
    }

    public synchronized void setAndroidId(String androidId) {
        this.androidId = androidId;
        Log.i(TAG, "android id " + androidId);
    }

    public synchronized void setGoogleAdvertisingId(String adId, boolean limitAdTracking) {
        this.googleAdvertisingId = adId;
        this.limitAdTracking = limitAdTracking;
        Log.i(TAG, "google ad id " + adId + " limited " + limitAdTracking);
    }

    public synchronized void measureSession() {
        Log.i(TAG, "session for " + advertiserId + ": android id " + androidId + ", google ad id "
                + googleAdvertisingId + " limited " + limitAdTracking);
    }
}
