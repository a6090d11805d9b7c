package com.aldenex;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DataMapping extends BroadcastReceiver {
    protected static long ONE_DAY_MILLIS = AlarmManager.INTERVAL_DAY;
    protected static int REQUEST_CODE = 12346;
    protected static int TERTIARY_ID = 9524214;
    protected static int SECONDARY_ID = 568555;
    protected static String EVENT_TYPE_VALUE = "sa";
    protected static String EVENT_EXTRA_KEY = "ev";

	public void onReceive(Context context, Intent intent) {
		String eventType = null;
		if (intent != null) {
			eventType = intent.getStringExtra(EVENT_EXTRA_KEY);
		}
		// Comparing from the constant side keeps a null intent or missing extra safe; both take
		// the else branch.
		if (EVENT_TYPE_VALUE.equals(eventType)) {
			ResultCallback.runPeriodicReport(context);
		} else {
			ProcessState.advance(context.getApplicationContext());
		}
	}
}
