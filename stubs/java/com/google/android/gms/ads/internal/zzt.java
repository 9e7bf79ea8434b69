// Stand-in for Play services ads' internal zzt (the holder of the SDK's shared services): only the members this project's fragments call.
package com.google.android.gms.ads.internal;

import android.content.Context;

public final class zzt {
    private static final EventReporter EVENT_REPORTER = new EventReporter();
    private static final AdsService ADS_SERVICE = new AdsService();

    private zzt() {
    }

    /** The reporter of ad events. */
    public static EventReporter zzy() {
        return EVENT_REPORTER;
    }

    /** The SDK's ads service. */
    public static AdsService zzo() {
        return ADS_SERVICE;
    }

    public static final class EventReporter {
        /** Logs the event. */
        public void handle(Object event) {
            com.google.android.gms.ads.internal.util.zze.zza("Ad event: " + event);
        }
    }

    public static final class AdsService {
        /** Off unless set. */
        public volatile boolean enabled;

        public boolean isEnabled(Context context) {
            return enabled;
        }
    }
}
