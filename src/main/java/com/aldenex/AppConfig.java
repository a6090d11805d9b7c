package com.aldenex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

final class AppConfig {

    /**
     * Starts the ad ID load (once per process) and arms the daily report alarm. The PendingIntent
     * is the same on every call, so a later call replaces the alarm instead of adding one.
     */
    static void attemptSetup(Context context) {
        AdvertisingIdHelper.loadAdvertisingId(context);
        Intent intent = new Intent(context, DataMapping.class);
        intent.putExtra(DataMapping.EVENT_EXTRA_KEY, DataMapping.EVENT_TYPE_VALUE);
        PendingIntent operation = PendingIntent.getBroadcast(context, DataMapping.REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + DataMapping.ONE_DAY_MILLIS, DataMapping.ONE_DAY_MILLIS, operation);
    }
}
