package com.aldenex;

import android.location.Location;

/**
 * Network and location facts gathered by DeviceInfoUtil.collectNetworkInfo.
 */
public class LocationInfo {
    /** The newest known location, or null. */
    public Location location;
    /** An AppTrackerHelper.NetworkKind value. */
    public int version;
    /** The raw TelephonyManager network type. */
    public int source;
    public String provider;
    public String countryCode;
}
