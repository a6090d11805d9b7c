package com.aldenex;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.aldenex.DeviceReport.DeviceInfo;
import com.aldenex.DeviceReport.RegionInfo;

import org.json.JSONException;
import org.json.JSONStringer;

/**
 * Gathers device, network and locale values into the report objects.
 */
public class DeviceInfoUtil {

	Intent intent;
	
	public DeviceInfoUtil(){}
	
	public DeviceInfoUtil(Intent intent){
		this.intent = intent;
	}
	
	public static LocationInfo collectNetworkInfo(Context context) {
		
		LocationFinder finder = new LocationFinder(context);
		LocationInfo info = new LocationInfo();
		info.location = finder.getLocation();
		// An AppTrackerHelper.NetworkKind value.
		int networkVersion;

		// Without this permission the kind is UNKNOWN, not NO_NETWORK, so "no network" is only
		// reported when the state can be read.
		if (AppTrackerHelper.hasPermission(context,
				"android.permission.ACCESS_NETWORK_STATE")) {
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetworkInfo = connectivityManager
					.getActiveNetworkInfo();
			if (activeNetworkInfo == null) {
				networkVersion = AppTrackerHelper.NetworkKind.NO_NETWORK;
			} else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				networkVersion = AppTrackerHelper.NetworkKind.WIFI;
			} else if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				TelephonyManager telephonyManager = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				// A missing telephony service is reported like no active network.
				if (telephonyManager == null) {
					networkVersion = AppTrackerHelper.NetworkKind.NO_NETWORK;
				} else {

					int mobileNetworkType = telephonyManager
							.getNetworkType();
					switch (mobileNetworkType) {
					// 2G-class types
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						networkVersion = AppTrackerHelper.NetworkKind.MOBILE_2G;
						break;
					// 3G-class types
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPAP: 
					case TelephonyManager.NETWORK_TYPE_EVDO_0: 
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						networkVersion = AppTrackerHelper.NetworkKind.MOBILE_3G;
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						networkVersion = AppTrackerHelper.NetworkKind.MOBILE_4G;
						break;
					// Any type not listed, including ones added in later platform versions, falls
					// here.
					default:
						networkVersion = AppTrackerHelper.NetworkKind.UNKNOWN;
						break;

					}
				}
			} else {
				networkVersion = AppTrackerHelper.NetworkKind.UNKNOWN;
			}
		} else {
			networkVersion = AppTrackerHelper.NetworkKind.UNKNOWN;
		}

		info.version = networkVersion;
		// Raw TelephonyManager type, or NETWORK_TYPE_UNKNOWN when there is no telephony service.
		info.source = NetworkTypeReader.getNetworkType(context);
		info.provider = null;
		info.countryCode = null;

		return info;
	}

	public static DeviceInfo collectDeviceInfo(Context context) {
		DeviceInfo info = new DeviceInfo();
		UserAgentProvider provider = new UserAgentProvider();
		info.manufacturer = Build.MANUFACTURER;
		info.model = Build.MODEL;
		provider.setContext(context);
		info.platform = "Android";
		info.osVersion = Build.VERSION.RELEASE;
		Point screenSize = ScreenLayout.getRealSize(context);
		info.screenWidth = screenSize.x;
		info.screenHeight = screenSize.y;
		// Empty unless the ad ID is supported, consent is resolved and the ID has loaded.
		info.adId = AdvertisingIdHelper.isAdIdSupported()
				&& OverlayDialog.isConsentResolved(context) && AdvertisingIdHelper.getAdId() != null ? AdvertisingIdHelper.getAdId()
				: "";
		
		info.adTrackingFlag = ServiceLocator.getSecondaryService(context).isAdTrackingAllowed(
				OverlayDialog.isConsentResolved(context));
		info.deviceId = ServiceLocator.getSecondaryService(context).getDeviceId();
		info.imei = ServiceLocator.getSecondaryService(context).getImei();
		info.userAgent = provider.getUserAgent();
		return info;
	}
	
	/**
	 * Expects the caller to have an open object and leaves it open. It writes "device", then
	 * "apps" only when extras is non-null, then "regional". The device keys must stay in step with
	 * DeviceInfo.writeJson.
	 */
	public static void writeDeviceJson(JSONStringer stringer, DeviceReport report) throws JSONException {
		stringer.key("device");
		DeviceInfo deviceInfo = report.device;
		stringer.object();
		stringer.key(CharCodesToString.fromCharCodes(new int[] {118, 101, 110, 100, 111, 114}))
				.value(deviceInfo.manufacturer);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {109, 111, 100, 101, 108}))
				.value(deviceInfo.model);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {112, 108, 97, 116, 102, 111, 114, 109})).value(
				deviceInfo.platform);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {111, 115, 86, 101, 114, 115, 105, 111, 110})).value(
				deviceInfo.osVersion);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {119, 105, 100, 116, 104}))
				.value(deviceInfo.screenWidth);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {104, 101, 105, 103, 104, 116})).value(
				deviceInfo.screenHeight);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {117, 115, 101, 114, 65, 103, 101, 110, 116})).value(
				deviceInfo.userAgent);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {97, 100, 73, 100})).value(deviceInfo.adId);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {97, 100, 73, 100, 70, 108, 97, 103})).value(
				deviceInfo.adTrackingFlag);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {100, 101, 118, 105, 99, 101, 73, 100})).value(
				deviceInfo.deviceId);
		stringer.key(CharCodesToString.fromCharCodes(new int[] {105, 109, 101, 105})).value(deviceInfo.imei);
		stringer.endObject();

		if (report.extras != null) {
			stringer.key("apps");
			stringer.value(report.extras);
		}
		stringer.key("regional");
		SdkConfig.writeLocale(stringer, report.regional);
	}
	
	/**
	 * For example, the locale en_US gives country "US" and locale "en_US". A locale without a
	 * region gives an empty country.
	 */
	public static RegionInfo collectLocaleInfo(Context context) {
		RegionInfo info = new RegionInfo();
		Configuration configuration = context.getResources().getConfiguration();
		info.country = configuration.locale.getCountry();
		info.locale = configuration.locale.toString();
		return info;
	}

	
	public static DeviceReport collectDeviceReport(Context context) {
		DeviceReport r = new DeviceReport();
		r.extras = SyncManager.getSettings(context);
		r.device = DeviceInfoUtil.collectDeviceInfo(context);
		r.regional = DeviceInfoUtil.collectLocaleInfo(context);
		return r;
	}
	
	public void checkIntent(){
		if (intent == null){
			
		}
	}
	
	static final class NetworkTypeReader {

		private NetworkTypeReader() {
		}

		private static int getNetworkType(Context context) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm == null) {
				return TelephonyManager.NETWORK_TYPE_UNKNOWN;
			} else {
				return tm.getNetworkType();
			}
		}
	}
}
