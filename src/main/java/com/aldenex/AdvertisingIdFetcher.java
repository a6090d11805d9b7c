package com.aldenex;

import android.content.Context;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Runs on its own thread: hands the ad ID and its limit flag to the helper's tracker, or the
 * Android ID when the ad ID cannot be had.
 */
final class AdvertisingIdFetcher implements Runnable {
    private final AppTrackerHelper helper;
    private final Context context;

    AdvertisingIdFetcher(AppTrackerHelper helper, Context context) {
        this.helper = helper;
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
            helper.tracker.setGoogleAdvertisingId(info.getId(), info.isLimitAdTrackingEnabled());
        } catch (Exception e) {
            helper.tracker.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
    }
}
