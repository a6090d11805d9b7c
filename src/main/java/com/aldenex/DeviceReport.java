package com.aldenex;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * A report made of device, region and extras. Two reports are equal only when all three match.
 */
public final class DeviceReport {

	/**
	 * Both fields start null. equals dereferences them, so they must be set before comparing, as
	 * collectLocaleInfo does.
	 */
	public static final class RegionInfo {

		public String locale;
		public String country;

		@Override
		public final boolean equals(Object obj) {
			boolean result = false;
			if (obj instanceof RegionInfo) {
				RegionInfo o = (RegionInfo) obj;
				if (this.country.equals(o.country) && this.locale.equals(o.locale)) {
					result = true;
				}
			}
			return result;
		}

		@Override
		public final int hashCode() {
			// The fields are concatenated, so country "US" with locale "en_US" hashes "USen_US".
			// Null fields become "null" in the string.
			return (this.country + this.locale).hashCode();
		}
	
	}


	
	/**
	 * The strings default to "" so that equals can call .equals on each one. A field set to null
	 * makes equals throw NullPointerException.
	 */
	public static final class DeviceInfo {


		public String manufacturer = "";
		public String model = "";
		public String platform = "";
		public String userAgent = "";
		public String osVersion = "";
		public int screenWidth;
		public int screenHeight;
		public String adId = "";
		public boolean adTrackingFlag = false;
		public String deviceId = "";
		public String imei = "";

		
		/**
		 * Same keys in the same order as DeviceInfoUtil.writeDeviceJson, so a change here must be
		 * made there too.
		 */
		public static void writeJson(JSONStringer stringer, DeviceInfo deviceInfo) throws JSONException {
			stringer.object();
			stringer.key(CharCodesToString.fromCharCodes(new int[] {118, 101, 110, 100, 111, 114}))
					.value(deviceInfo.manufacturer);
			stringer.key(CharCodesToString.fromCharCodes(new int[] {109, 111, 100, 101, 108}))
					.value(deviceInfo.model);
			stringer.key(CharCodesToString.fromCharCodes(new int[] {112, 108, 97, 116, 102, 111, 114, 109}))
					.value(deviceInfo.platform);
			stringer.key(CharCodesToString.fromCharCodes(new int[] {111, 115, 86, 101, 114, 115, 105, 111, 110})).value(
					deviceInfo.osVersion);
			stringer.key(CharCodesToString.fromCharCodes(new int[] {119, 105, 100, 116, 104})).value(
					deviceInfo.screenWidth);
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
		}

		@Override
		public final boolean equals(Object obj) {
			boolean result = false;
			if (obj instanceof DeviceInfo) {
				DeviceInfo o = (DeviceInfo) obj;

				if (this.manufacturer.equals(o.manufacturer) && this.model.equals(o.model)
						&& this.platform.equals(o.platform) && this.userAgent.equals(o.userAgent)
						&& this.osVersion.equals(o.osVersion) && this.screenWidth == o.screenWidth
						&& this.screenHeight == o.screenHeight && this.adId.equals(o.adId)
						&& this.adTrackingFlag == o.adTrackingFlag && this.deviceId.equals(o.deviceId)
						&& this.imei.equals(o.imei)) {
					result = true;
				}
			}
			return result;
		}

		@Override
		public final int hashCode() {
			// The screen size and tracking flag are left out. This stays consistent with equals,
			// because equal objects still produce equal strings.
			return (this.model + this.platform + this.osVersion + this.manufacturer + this.userAgent + this.adId
					+ this.deviceId + this.imei).hashCode();
		}
	}

	/**
	 * Starts non-null, but collectDeviceReport replaces it with whatever SyncManager.getSettings
	 * returns.
	 */
	public JSONObject extras = new JSONObject();
	public DeviceInfo device = new DeviceInfo();
	public RegionInfo regional = new RegionInfo();

	public DeviceReport() {
	}

	/**
	 * Same test as equals, but r must not be null.
	 */
	public final boolean isEquivalentTo(DeviceReport r) {
		boolean isDeviceSame = this.device.equals(r.device);
		boolean isLocaleSame = this.regional.equals(r.regional);
		boolean isDeltaSame = BannerLayout.jsonObjectsEqual(this.extras, r.extras);
		return isDeviceSame && isLocaleSame && isDeltaSame;
	}

	@Override
	public final boolean equals(Object obj) {
		boolean result = false;
		if (obj instanceof DeviceReport) {
			DeviceReport o = (DeviceReport) obj;
			boolean isDeviceSame = this.device.equals(o.device);
			boolean isLocaleSame = this.regional.equals(o.regional);
			boolean isDeltaSame = BannerLayout.jsonObjectsEqual(this.extras, o.extras);
			if (isDeviceSame && isLocaleSame && isDeltaSame) {
				result = true;
			}
		}
		return result;
	}

	@Override
	public final int hashCode() {
		// Extras are left out of the hash. Equal reports still hash equally, because equals also
		// requires matching device and regional.
		return this.device.hashCode() | this.regional.hashCode();
	}
}
