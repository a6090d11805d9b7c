package com.aldenex;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.mobileapptracker.MobileAppTracker;

import java.util.Iterator;
import java.util.List;

@SuppressWarnings("deprecation")
public class AppTrackerHelper {
	MobileAppTracker tracker;

	/**
	 * Returns the smaller value; on a tie either argument is the same number.
	 */
	public static int minimum(int val1, int val2) {
		return val1 < val2 ? val1 : val2;
	}

    //region Connection Info
    public static final class NetworkKind {
		public static final int NO_NETWORK = 1;
		public static final int WIFI = 2;
		public static final int MOBILE_2G = 3;
		public static final int MOBILE_3G = 4;
		public static final int MOBILE_4G = 5;
		public static final int UNKNOWN = 6;
		private static final int[] VALUES = {NO_NETWORK, WIFI, MOBILE_2G, MOBILE_3G, MOBILE_4G, UNKNOWN};

		private NetworkKind() {
		}

		/**
		 * Returns a copy so callers cannot change the shared VALUES array.
		 */
		public static final int[] copyValues() {
			return VALUES.clone();
		}
	}
    //endregion

    //region Resources
    public static int getDrawableResourceId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * Relies on 0 being the not-found result of getIdentifier.
     */
    public static boolean hasDrawableResource(Context context, String name) {
        return getDrawableResourceId(context, name) != 0;
    }

    public static int getXmlResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "xml", context.getPackageName());
    }

    public static boolean hasXmlResource(Context context, String name) {
        return getXmlResourceId(context, name) != 0;
    }
    //endregion

	public AppTrackerHelper() {
	}

    /**
     * Maps the active connection to a NetworkKind. Missing permission gives UNKNOWN, not
     * NO_NETWORK, so callers can tell "cannot check" from "offline".
     */
    public static int connectionKind(Context context) {
        if (!hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
            return NetworkKind.UNKNOWN;
        }
        // A null active network means the device is offline.
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (activeNetwork == null) {
            return NetworkKind.NO_NETWORK;
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            return NetworkKind.WIFI;
        }
        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            // A missing TelephonyManager is reported as NO_NETWORK rather than UNKNOWN.
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager == null) {
                return NetworkKind.NO_NETWORK;
            }
            // Network types grouped by generation; only LTE counts as 4G, and any newer or unlisted
            // type falls to UNKNOWN.
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return NetworkKind.MOBILE_2G;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return NetworkKind.MOBILE_3G;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return NetworkKind.MOBILE_4G;
                default:
                    return NetworkKind.UNKNOWN;
            }
        } else {
            return NetworkKind.UNKNOWN;
        }
    }

    /**
     * Linear scan of every installed application with an exact, case-sensitive name match; an
     * empty list gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(0);
        Iterator<ApplicationInfo> it = apps.iterator();
        
        ApplicationInfo curr;
        do {
            if(!it.hasNext()) {
                return false;
            }
            curr = it.next();
        } while(!curr.packageName.equals(packageName));

        return true;
    }

	/**
	 * Checks the permission for this app, or for the calling process during an IPC call.
	 */
	public static boolean hasPermission(Context context, String permission) {
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Class.forName also initializes the class, so its static initializers run here. Only
	 * ClassNotFoundException is caught; initializer errors propagate.
	 */
	public static boolean isClassAvailable(String className) {
		boolean classAvailable = false;
		try {
			Class<?> myClass = Class.forName(className);

			if (myClass != null) {
				classAvailable = true;
			}

		} catch (ClassNotFoundException ignored) {
		}

		return classAvailable;
	}

    public static int min(int val1, int val2) {
		return val1 < val2 ? val1 : val2;
	}

	/**
	 * Integer division after taking the smaller value, e.g. (30, 60) gives 30 / 6 = 5 and (5, 60)
	 * gives 0.
	 */
	public static int scaledMinimum(int val1, int val2) {
		return minBound(val1, val2) / 6;
	}

	public static int minBound(int val1, int val2) {
		return val1 >= val2 ? val2 : val1;
	}

	// kind is 1-based; kinds 1 and 8 keep the value unchanged
	public static int clampByKind(int kind, int val1, int val2) {
		switch (kind) {
			case 3:
			case 4:
				val1 = minBound(val1, val2);
				break;
			case 2:
				val1 = min(val1, val2);
				break;
			case 1:
			case 8:
				break;
            default:
                val1 = 0;
                break;
		}
        return val1;
	}

	// kind is 1-based; kinds 1 and 8 keep the value unchanged
	public static int clampScaled(int kind, int val1, int val2) {
		switch (kind) {
			case 3:
			case 4:
				val2 = minBound(val1, val2) / 6;
				break;
			case 2:
				val2 = min(val1, val2);
				break;
			case 1:
			case 8:
				break;
            default:
                val2 = 0;
                break;
		}
        return val2;
	}

    /**
     * Does nothing if the tracker failed to initialize. measureSession is not held back until the
     * fetcher thread finishes, so it can run before that thread completes.
     */
    public void startSession(Context context) {
        if (tracker != null) {
            if (AdvertisingIdHelper.isAdIdSupported()) {
                new Thread(new AdvertisingIdFetcher(this, context)).start();
            } else {
                tracker.setAndroidId(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
            tracker.measureSession();
        }
    }

	/**
	 * NoClassDefFoundError is caught so a missing tracker library leaves tracker null instead of
	 * crashing; startSession then does nothing.
	 */
	public AppTrackerHelper(Context context, String advID, String convKey) {
		try {
            MobileAppTracker.init(context, advID,  convKey);
            tracker = MobileAppTracker.getInstance();
        } catch (NoClassDefFoundError ignored) {
        } catch (Exception ignored) {
        }
	}
}
