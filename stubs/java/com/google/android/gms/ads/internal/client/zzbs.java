// Stand-in for Play services ads' internal client zzbs (the binder interface of the ad manager): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzbs extends IInterface {
}
