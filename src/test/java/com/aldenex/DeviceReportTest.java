package com.aldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceReportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static List<Object> values(JSONObject object) {
        List<Object> values = new ArrayList<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            values.add(object.opt(keys.next()));
        }
        return values;
    }

    private void activeNetwork(int type) {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    @Config(qualifiers = "fr-rCA")
    public void deviceReportCarriesTheDeviceAndLocaleAndWritesThemAsJson() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        DeviceReport report = DeviceInfoUtil.collectDeviceReport(app);

        assertEquals(Build.MANUFACTURER, report.device.manufacturer);
        assertEquals(Build.MODEL, report.device.model);
        assertEquals(Build.VERSION.RELEASE, report.device.osVersion);
        assertTrue(report.device.screenWidth > 0 && report.device.screenWidth <= report.device.screenHeight);
        assertEquals("a1b2c3", report.device.deviceId);
        assertEquals("", report.device.imei);
        assertEquals("", report.device.adId);
        assertFalse(report.device.userAgent.isEmpty());
        assertEquals("CA", report.regional.country);
        assertEquals("fr_CA", report.regional.locale);
        assertNull(report.extras);

        JSONStringer stringer = new JSONStringer().object();
        DeviceInfoUtil.writeDeviceJson(stringer, report);
        JSONObject json = new JSONObject(stringer.endObject().toString());
        JSONStringer device = new JSONStringer();
        DeviceReport.DeviceInfo.writeJson(device, report.device);
        assertEquals(device.toString(), json.getJSONObject("device").toString());
        assertTrue(values(json.getJSONObject("device")).containsAll(List.of(Build.MODEL, "a1b2c3", "Android")));
        assertTrue(values(json.getJSONObject("regional")).containsAll(List.of("CA", "fr_CA")));
        assertFalse(json.has("apps"));
    }

    @Test
    public void reportsAreEqualOnlyWithTheSameDeviceLocaleAndExtras() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(SyncManager.SETTINGS_PREF_KEY, "{\"a\":{\"b\":1},\"c\":[2]}").commit();
        DeviceReport first = DeviceInfoUtil.collectDeviceReport(app);
        DeviceReport second = DeviceInfoUtil.collectDeviceReport(app);
        assertEquals(first, second);
        assertEquals(first.hashCode(), second.hashCode());
        assertTrue(first.isEquivalentTo(second));

        second.extras = new JSONObject("{\"a\":{\"b\":2},\"c\":[2]}");
        assertNotEquals(first, second);
        second.extras = null;
        assertNotEquals(first, second);
        second.extras = first.extras;
        second.regional.locale = "de_DE";
        assertNotEquals(first, second);

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(SyncManager.SETTINGS_PREF_KEY, "not json").commit();
        assertNull(DeviceInfoUtil.collectDeviceReport(app).extras);
    }

    @Test
    public void adIdEntersTheReportOnlyWhenConsentIsResolvedAndTheIdLoaded() throws Exception {
        // a new process, where no ad ID has loaded yet
        Field state = AdvertisingIdHelper.class.getDeclaredField("state");
        state.setAccessible(true);
        state.setInt(null, AdvertisingIdHelper.AdIdState.UNSET);
        Field adId = AdvertisingIdHelper.class.getDeclaredField("advertisingId");
        adId.setAccessible(true);
        adId.set(null, null);
        assertEquals("", DeviceInfoUtil.collectDeviceInfo(app).adId);
        assertFalse(DeviceInfoUtil.collectDeviceInfo(app).adTrackingFlag);

        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean(OverlayDialog.CONSENT_PREF_KEY, true).commit();
        assertEquals("", DeviceInfoUtil.collectDeviceInfo(app).adId);
        AdvertisingIdHelper.loadAdvertisingId(app);
        MainLooper.idleUntil(AdvertisingIdHelper::isAdIdReady);
        DeviceReport.DeviceInfo info = DeviceInfoUtil.collectDeviceInfo(app);
        assertEquals(AdvertisingIdHelper.getAdId(), info.adId);
        assertTrue(info.adTrackingFlag);
    }

    @Test
    public void networkKindNeedsThePermissionAndFollowsTheActiveConnection() {
        assertEquals(AppTrackerHelper.NetworkKind.UNKNOWN, AppTrackerHelper.connectionKind(app));
        assertEquals(6, DeviceInfoUtil.collectNetworkInfo(app).version);
        assertTrue(BitmapLoader.isNetworkAvailable(app));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        activeNetwork(ConnectivityManager.TYPE_WIFI);
        assertEquals(AppTrackerHelper.NetworkKind.WIFI, AppTrackerHelper.connectionKind(app));
        assertEquals(AppTrackerHelper.NetworkKind.WIFI, DeviceInfoUtil.collectNetworkInfo(app).version);
        assertTrue(BitmapLoader.isNetworkAvailable(app));

        activeNetwork(ConnectivityManager.TYPE_MOBILE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(AppTrackerHelper.NetworkKind.MOBILE_4G, AppTrackerHelper.connectionKind(app));
        LocationInfo mobile = DeviceInfoUtil.collectNetworkInfo(app);
        assertEquals(AppTrackerHelper.NetworkKind.MOBILE_4G, mobile.version);
        assertEquals(TelephonyManager.NETWORK_TYPE_LTE, mobile.source);

        activeNetwork(-1);
        assertEquals(AppTrackerHelper.NetworkKind.NO_NETWORK, AppTrackerHelper.connectionKind(app));
        assertEquals(AppTrackerHelper.NetworkKind.NO_NETWORK, DeviceInfoUtil.collectNetworkInfo(app).version);
        assertFalse(BitmapLoader.isNetworkAvailable(app));
    }

    @Test
    public void networkJsonWritesTheNewestLocationOnlyWhenPermittedAndKnown() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        activeNetwork(ConnectivityManager.TYPE_WIFI);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location old = new Location(LocationManager.NETWORK_PROVIDER);
        old.setTime(1000);
        Location newest = new Location(LocationManager.GPS_PROVIDER);
        newest.setTime(2000);
        newest.setLatitude(48.5);
        newest.setLongitude(2.25);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, old);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, newest);

        LocationInfo unpermitted = DeviceInfoUtil.collectNetworkInfo(app);
        assertNull(unpermitted.location);
        JSONObject plain = new JSONObject(ClientInfoSerializer.toJson(unpermitted));
        assertFalse(plain.has("location"));
        assertTrue(values(plain).contains(BottomBannerView.networkName(AppTrackerHelper.NetworkKind.WIFI)));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationInfo info = DeviceInfoUtil.collectNetworkInfo(app);
        assertSame(newest, info.location);
        String json = ClientInfoSerializer.toJson(info);
        assertEquals(json, OverlayLayout.toJson(info));
        assertEquals(48.5, new JSONObject(json).getJSONObject("location").getDouble("lat"), 0);

        info.version = AppTrackerHelper.NetworkKind.NO_NETWORK;
        assertFalse(values(new JSONObject(ClientInfoSerializer.toJson(info))).contains("none"));
    }

    @Test
    public void sdkConfigRoundTripsThroughItsJsonWithTheStoredConfigVersion() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putLong(RemoteConfigManager.CONFIG_VERSION_PREF_KEY, 77).commit();
        String json = SdkConfig.toJsonString(SdkConfig.createDefault(app));
        List<Object> written = values(new JSONObject(json));
        assertTrue(written.containsAll(List.of("2015-07-31", 45, 77)));
        assertTrue(written.stream().anyMatch(value -> value instanceof JSONArray));
        assertEquals(json, SdkConfig.toJsonString(SdkConfig.fromJsonString(json)));

        assertNull(SdkConfig.fromJsonString("{}"));
        assertNull(SdkConfig.fromJsonString("not json"));
    }

    @Test
    public void deviceHelpersAnswerFromTheDevice() {
        assertTrue(AppTrackerHelper.isPackageInstalled(app, app.getPackageName()));
        assertFalse(AppTrackerHelper.isPackageInstalled(app, "no.such.app"));
        assertTrue(AppTrackerHelper.isClassAvailable("com.aldenex.DataManager"));
        assertFalse(AppTrackerHelper.isClassAvailable("com.aldenex.NoSuchClass"));
        assertFalse(AppTrackerHelper.hasDrawableResource(app, "no_such_image"));
        assertFalse(AppTrackerHelper.hasXmlResource(app, "no_such_xml"));

        assertEquals(3, AppTrackerHelper.minimum(3, 9));
        assertEquals(5, AppTrackerHelper.scaledMinimum(30, 60));
        assertEquals(7, AppTrackerHelper.clampByKind(3, 7, 9));
        assertEquals(4, AppTrackerHelper.clampByKind(2, 7, 4));
        assertEquals(7, AppTrackerHelper.clampByKind(8, 7, 4));
        assertEquals(0, AppTrackerHelper.clampByKind(5, 7, 4));
        assertEquals(5, AppTrackerHelper.clampScaled(4, 30, 60));
        assertEquals(60, AppTrackerHelper.clampScaled(1, 30, 60));
        assertEquals(0, AppTrackerHelper.clampScaled(9, 30, 60));
    }
}
