package com.aldenex;

import android.app.Activity;

/**
 * Wraps the activity so DataManager$1.handleActivity runs on whichever thread executes this.
 */
final class ActivityRunnable implements Runnable {

	private Activity activity;
	
	ActivityRunnable(Activity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		DataManager$1.handleActivity(activity);
	}

}
