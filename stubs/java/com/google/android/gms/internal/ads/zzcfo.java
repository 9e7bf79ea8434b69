// Stand-in for Play services ads' internal zzcfo (the info of the ad an ad web view shows): only the members this project's fragments call.
package com.google.android.gms.internal.ads;

public class zzcfo {
}
