package com.aldenex;

final class BottomBannerView {

    /**
     * A short name for an AppTrackerHelper.NetworkKind value.
     */
    static String networkName(int kind) {
        switch (kind) {
            case AppTrackerHelper.NetworkKind.NO_NETWORK:
                return "none";
            case AppTrackerHelper.NetworkKind.WIFI:
                return "wifi";
            case AppTrackerHelper.NetworkKind.MOBILE_2G:
                return "2g";
            case AppTrackerHelper.NetworkKind.MOBILE_3G:
                return "3g";
            case AppTrackerHelper.NetworkKind.MOBILE_4G:
                return "4g";
            default:
                return "unknown";
        }
    }
}
