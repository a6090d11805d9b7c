package com.aldenex;

import android.Manifest;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

final class ServiceLocator {

    static SecondaryService getSecondaryService(Context context) {
        return new SecondaryService(context);
    }

    static TelephonyManager getTelephonyService(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The device's ids and tracking consent. No method returns null, as DeviceInfo.equals needs.
     */
    static final class SecondaryService {
        private final Context context;

        private SecondaryService(Context context) {
            this.context = context;
        }

        final boolean isAdTrackingAllowed(boolean consent) {
            return consent && !AdvertisingIdHelper.isLimitAdTracking();
        }

        final String getDeviceId() {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        }

        /**
         * Only with READ_PHONE_STATE and when the platform still hands the IMEI to the app, else "".
         */
        @SuppressWarnings("deprecation")
        final String getImei() {
            TelephonyManager telephony = getTelephonyService(context);
            if (telephony == null || !AppTrackerHelper.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
                return "";
            }
            try {
                String imei = telephony.getDeviceId();
                return imei == null ? "" : imei;
            } catch (SecurityException e) {
                return "";
            }
        }
    }
}
