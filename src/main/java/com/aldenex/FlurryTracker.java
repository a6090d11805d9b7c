/*
 * Starts Flurry analytics once per process and logs named events. The API key is saved in default
 * shared preferences so that logEvent can initialize from the stored key. A static flag records
 * whether initialization happened, and each event is wrapped in its own start and end session.
 */
package com.aldenex;

import android.content.Context;
import android.preference.PreferenceManager;

import com.flurry.android.FlurryAgent;

public final class FlurryTracker {
	
	private static boolean initialized;

	private static String loadApiKey(Context context){
		return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getPackageName()+".pfs.tfvf", null);
	}
	
	public static void initFlurry(Context context, String apiKey){
		if (!initialized && apiKey != null) {
			try {
				saveApiKey(context, apiKey);
				FlurryAgent.setLogEnabled(false);
				FlurryAgent.init(context, apiKey);
				initialized = true;
				
			} catch (NoClassDefFoundError e) {
			} catch (NoSuchMethodError e) {
				// A missing method still counts as initialized, so later calls stop retrying; a
				// missing class leaves the flag false.
				initialized = true;
			} catch (Exception e) {
			}
		}
	}

	public static void logEvent(Context context, String event) {
		if (!initialized) {
			// If no key was stored, the null key makes initFlurry do nothing.
			initFlurry(context, loadApiKey(context));
		}
		try{
			FlurryAgent.onStartSession(context, loadApiKey(context));
			Class.forName("com.flurry.android.FlurryAgent").getMethod("logEvent", new Class[] {String.class}).invoke(null, event);
			FlurryAgent.onEndSession(context);
		}catch (NoClassDefFoundError e) {
		} catch (NoSuchMethodError e) {
		} catch (Exception e) {
		}
	}
	
	private static void saveApiKey(Context context, String key){
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString(context.getPackageName()+".pfs.tfvf", key).commit();
	}

}
