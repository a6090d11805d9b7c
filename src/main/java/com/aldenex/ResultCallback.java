package com.aldenex;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONStringer;

final class ResultCallback {

    /**
     * Sends the device report as one JSON object through Flurry, with the key that initFlurry
     * stored.
     */
    static void runPeriodicReport(Context context) {
        DeviceReport report = DeviceInfoUtil.collectDeviceReport(context);
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();
            DeviceInfoUtil.writeDeviceJson(stringer, report);
            stringer.endObject();
        } catch (JSONException e) {
            return;
        }
        FlurryTracker.logEvent(context, stringer.toString());
    }
}
