// Stand-in for Play services ads' internal client zze (an ad error): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

public class zze {
    /** The error code. */
    public int zza;
}
