package com.aldenex;

import org.json.JSONException;
import org.json.JSONStringer;

public final class ClientInfoSerializer {

    /**
     * Builds the client info JSON. The location object is written only when a location exists, and
     * accuracy only when present. A NaN or infinite coordinate makes value throw, and that
     * JSONException is swallowed.
     */
    public static String toJson(LocationInfo data) {
        JSONStringer stringer = new JSONStringer();
        try {
            stringer.object();

            if (data.location != null) {
                stringer.key("location");
                stringer.object();
                stringer.key("lat").value(data.location.getLatitude());
                stringer.key("lon").value(data.location.getLongitude());

                if (data.location.hasAccuracy()) {
                    stringer.key("accuracy").value(data.location.getAccuracy());
                }
                stringer.endObject();
            }

            // Offline devices omit internetAccessType; networkType is always written. mnc and mcc
            // are omitted when null.
            if (data.version != AppTrackerHelper.NetworkKind.NO_NETWORK) {
                stringer.key("internetAccessType");
                stringer.value(BottomBannerView.networkName(data.version));
            }
            stringer.key("networkType");
            stringer.value(data.source);

            if (data.provider != null) {
                stringer.key("mnc");
                stringer.value(data.provider);
            }

            if (data.countryCode != null) {
                stringer.key("mcc");
                stringer.value(data.countryCode);
            }


            stringer.endObject();
        } catch (JSONException ignored) {
        }

        return stringer.toString();
    }

}
