// Stand-in for Google Play services' ad ID client, which no registry here serves. It gives one
// random ID made once per process, with ad tracking not limited.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

public class AdvertisingIdClient {
    private static final String PROCESS_ID = UUID.randomUUID().toString();

    public static final class Info {
        private final String id;
        private final boolean limitAdTracking;

        Info(String id, boolean limitAdTracking) {
            this.id = id;
            this.limitAdTracking = limitAdTracking;
        }

        public String getId() {
            return id;
        }

        public boolean isLimitAdTrackingEnabled() {
            return limitAdTracking;
        }
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, IllegalStateException, GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException {
        return new Info(PROCESS_ID, false);
    }
}
