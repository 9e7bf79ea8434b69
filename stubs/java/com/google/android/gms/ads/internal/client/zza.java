// Stand-in for Play services ads' internal client zza (its ad click listener): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

public interface zza {
    void onAdClicked();
}
