package com.aldenex;

import android.app.Activity;

/**
 * Wraps the activity so AppConfig.attemptSetup runs on whichever thread executes this.
 */
final class ActivityRunnable implements Runnable {

	private Activity activity;
	
	ActivityRunnable(Activity activity){
		this.activity = activity;
	}

	@Override
	public final void run() {
		AppConfig.attemptSetup(activity);
	}

}
