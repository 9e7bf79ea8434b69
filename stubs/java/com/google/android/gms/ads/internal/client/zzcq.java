// Stand-in for Play services ads' internal client zzcq (the binder interface of an app event listener): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzcq extends IInterface {
}
