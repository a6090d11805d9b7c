package com.aldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdIdAndTrackingTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void adIdLoadsOncePerProcessFromUnsetThroughLoadingToReady() throws Exception {
        // the state is per process: start this one from a new process's state
        Field state = AdvertisingIdHelper.class.getDeclaredField("state");
        state.setAccessible(true);
        state.setInt(null, AdvertisingIdHelper.AdIdState.UNSET);

        AdvertisingIdHelper.loadAdvertisingId(app);
        assertEquals(AdvertisingIdHelper.AdIdState.LOADING, AdvertisingIdHelper.getState());
        assertFalse(AdvertisingIdHelper.isAdIdReady());

        MainLooper.idleUntil(AdvertisingIdHelper::isAdIdReady);
        assertEquals(AdvertisingIdHelper.AdIdState.READY, AdvertisingIdHelper.getState());
        assertEquals(AdvertisingIdClient.getAdvertisingIdInfo(app).getId(), AdvertisingIdHelper.getAdId());
        assertFalse(AdvertisingIdHelper.isLimitAdTracking());

        AdvertisingIdHelper.loadAdvertisingId(app);
        assertEquals(AdvertisingIdHelper.AdIdState.READY, AdvertisingIdHelper.getState());
    }

    @Test
    public void sessionIsMeasuredAndTheTrackerGetsTheAdIdFromItsThread() throws Exception {
        String adId = AdvertisingIdClient.getAdvertisingIdInfo(app).getId();
        ShadowLog.clear();
        new AppTrackerHelper(app, "advertiser-7", "conversion-key").startSession(app);

        MainLooper.idleUntil(() -> ShadowLog.getLogsForTag("MobileAppTracker").stream()
                .anyMatch(item -> item.msg.equals("google ad id " + adId + " limited false")));
        assertTrue(ShadowLog.getLogsForTag("MobileAppTracker").stream()
                .anyMatch(item -> item.msg.startsWith("session for advertiser-7")));
    }
}
