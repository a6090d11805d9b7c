package com.aldenex;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

final class AppConfig {

    /**
     * Starts the ad ID load (once per process) and arms the daily report alarm. While the alarm's
     * PendingIntent still stands, a later call keeps the armed alarm, so setup at every launch does
     * not push the report back a day; a reboot clears it, and the next call arms it again.
     */
    static void attemptSetup(Context context) {
        AdvertisingIdHelper.loadAdvertisingId(context);
        Intent intent = new Intent(context, DataMapping.class);
        intent.putExtra(DataMapping.EVENT_EXTRA_KEY, DataMapping.EVENT_TYPE_VALUE);
        if (PendingIntent.getBroadcast(context, DataMapping.REQUEST_CODE, intent,
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null) {
            return;
        }
        PendingIntent operation = PendingIntent.getBroadcast(context, DataMapping.REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + DataMapping.ONE_DAY_MILLIS, DataMapping.ONE_DAY_MILLIS, operation);
    }
}
