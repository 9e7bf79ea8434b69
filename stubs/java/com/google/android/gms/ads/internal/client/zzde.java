// Stand-in for Play services ads' internal client zzde (the binder interface of an ad event listener): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzde extends IInterface {
}
