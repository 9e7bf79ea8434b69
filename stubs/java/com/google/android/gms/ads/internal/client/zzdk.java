// Stand-in for Play services ads' internal client zzdk (the binder interface of a response info): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzdk extends IInterface {
}
