package com.aldenex;

import android.content.Context;
import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Holds one process-wide ad ID result in static fields, so every caller sees the same state and
 * the fetch runs at most once per process.
 */
public final class AdvertisingIdHelper {

	public static final class AdIdState {

		public static final int UNSET = 1;
		public static final int UNSUPPORTED = 2;
		public static final int LOADING = 3;
		public static final int READY = 4;
		private static final int[] VALUES = {UNSET, UNSUPPORTED, LOADING, READY};
		private AdIdState() {
		}

		/**
		 * Returns a copy so callers cannot change the shared VALUES array.
		 */
		public static int[] values() {
			return VALUES.clone();
		}
	}

	private static int state = AdIdState.UNSET;
	private static String advertisingId = null;
	private static boolean limitAdTracking = false;

	public static boolean isLimitAdTracking() {
		return limitAdTracking;
	}

	public static boolean isAdIdSupported() {
		return AppTrackerHelper.isClassAvailable("com.google.android.gms.ads.identifier.AdvertisingIdClient");
	}

	

	public static int getState() {
		return state;
	}

	public static String getAdId() {
		return advertisingId;
	}
	
	/**
	 * Only a call made while the state is UNSET starts a fetch. A failure ends in UNSUPPORTED and
	 * nothing sets the state back to UNSET, so there is no retry.
	 */
	public static void loadAdvertisingId(Context context)
	{

		if (state != AdIdState.UNSET) {
			return;
		}
		if (!isAdIdSupported()) {
			state = AdIdState.UNSUPPORTED;
			return;
		}

		state = AdIdState.LOADING;
		// The application context keeps the background task from holding on to an Activity.
		final Context ctx = context.getApplicationContext();
		new AsyncTask<Void, Void, Void>()
				{
					private boolean success = false;

					
					
					protected final Void fetchInfo() {
						try {
							// AdvertisingIdClient blocks, so this runs only from doInBackground.
							// Every exception is caught, so a failure shows only as success
							// staying false.
							AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
							if (adInfo != null) {
								advertisingId = adInfo.getId();
								limitAdTracking = adInfo.isLimitAdTrackingEnabled();
								success = true;
							}
						}  catch (IllegalStateException cause) {
							cause.printStackTrace();
						}catch (GooglePlayServicesRepairableException cause) {
									cause.printStackTrace();
								} catch (IOException cause) {
									cause.printStackTrace();
								} catch (GooglePlayServicesNotAvailableException cause) {
									cause.printStackTrace();
								} catch (Exception cause) {
									cause.printStackTrace();
								}
						return null;
					}

					
					protected final void handleResult(Void result) {
						super.onPostExecute(result);
						if (success) {
							state = AdIdState.READY;
						} else {
							state = AdIdState.UNSUPPORTED;
						}
					}

					@Override
					protected Void doInBackground(Void... params) {
						return fetchInfo();
					}

					// Runs on the main thread after the fetch, so the state moves from LOADING
					// only here.
					@Override
					protected void onPostExecute(Void result) {
						super.onPostExecute(result);
						if (success) {
							state = AdIdState.READY;
						} else {
							state = AdIdState.UNSUPPORTED;
						}
					}
				}.execute();
	}
	
	/**
	 * Means the load has finished either way. UNSUPPORTED also counts, so getAdId can still be
	 * null here.
	 */
	public static boolean isAdIdReady() {
		return state == AdIdState.UNSUPPORTED || state == AdIdState.READY;
	}
}
