// Stand-in for Play services ads' internal zza (the ad request an ad web view was loaded for): only the members this project's fragments call.
package com.google.android.gms.ads.internal;

public class zza {
}
