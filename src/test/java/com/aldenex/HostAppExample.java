package com.aldenex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * Not a test: the host app's part, under Robolectric. Run it with
 * mvn -q test -Dtest=HostAppExample -Dlink=https://your.link/
 */
@RunWith(RobolectricTestRunner.class)
public class HostAppExample {

    @Test
    public void run() throws Exception {
        String link = System.getProperty("link", "https://example.org/");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DataManagerDismissListener.setup(host, false);
        DataManager.open(host, link);

        Intent asked = shadowOf(host).getNextStartedActivity();
        DataManager screen = Robolectric.buildActivity(DataManager.class, asked).setup().get();
        System.out.println("Started " + asked.getComponent().getClassName() + (screen.isFinishing() ? ", which closed at once" : ""));
        print(screen.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        System.out.println("The web view loads: " + shadowOf(web).getLastLoadedUrl());

        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf((AlarmManager) host.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            System.out.println("Alarm armed: every " + alarm.getIntervalMs() / 3600000 + " h, broadcast to "
                    + shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        }
        MainLooper.idleUntil(AdvertisingIdHelper::isAdIdReady);
        System.out.println("Ad ID state: " + (AdvertisingIdHelper.getState() == AdvertisingIdHelper.AdIdState.READY
                ? "READY, " + AdvertisingIdHelper.getAdId() : "UNSUPPORTED"));
    }

    private static void print(View view, String indent) {
        System.out.println(indent + view.getClass().getSimpleName()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup && !(view instanceof WebView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
