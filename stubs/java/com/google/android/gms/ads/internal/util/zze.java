// Stand-in for Play services ads' internal zze (its debug log): only the members this project's fragments call.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    private zze() {
    }

    /**
     * Logs a debug message.
     */
    public static void zza(String message) {
        Log.d("Ads", message);
    }
}
