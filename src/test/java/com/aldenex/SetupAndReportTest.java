package com.aldenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetupAndReportTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    @Test
    public void setupArmsOneDailyAlarmWhoseBroadcastSendsTheDeviceReport() throws Exception {
        FlurryTracker.initFlurry(app, "host-key");
        DataManagerDismissListener.setup(app);
        long firstTrigger = alarms().get(0).getTriggerAtMs();
        // a later setup, such as the next launch, does not push the report back a day
        ShadowSystemClock.advanceBy(Duration.ofHours(12));
        DataManagerDismissListener.setup(app);

        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(firstTrigger, alarm.getTriggerAtMs());
        assertEquals(DataMapping.ONE_DAY_MILLIS, alarm.getIntervalMs());

        ShadowLog.clear();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("FlurryAgent");
        assertEquals(1, events.size());
        assertTrue(events.get(0).msg.contains("] {"));
        assertTrue(events.get(0).msg.contains("\"" + Build.MODEL + "\""));
    }

    @Test
    public void anyOtherBroadcastArmsTheAlarmAgain() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms().size());

        // a reboot clears the alarm and its PendingIntent
        PendingIntent armed = alarms().get(0).operation;
        ((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).cancel(armed);
        armed.cancel();
        new DataMapping().onReceive(app, null);
        assertEquals(1, alarms().size());
    }

    @Test
    public void setupOnTheUiThreadIsPostedThere() throws Exception {
        final DataManager activity = Robolectric.buildActivity(DataManager.class,
                DataManager.createIntent(app, "https://example.org/")).setup().get();
        Thread caller = new Thread(new Runnable() {
            @Override
            public void run() {
                DataManagerDismissListener.setup(activity, true);
            }
        });
        caller.start();
        caller.join();
        assertEquals(0, alarms().size());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, alarms().size());
    }
}
