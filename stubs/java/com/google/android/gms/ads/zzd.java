// Stand-in for Play services ads' internal zzd (the cache service's API features): only the members this project's fragments call.
package com.google.android.gms.ads;

import com.google.android.gms.common.Feature;

public final class zzd {
    /** The feature the cache service must offer for the cache to be used. */
    public static final Feature zza = new Feature("cache_service", 1L);

    /** The features the cache client asks for. */
    public static final Feature[] zzb = {zza};

    private zzd() {
    }
}
