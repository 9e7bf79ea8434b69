// Stand-in for Play services ads' internal client zzdh (the binder interface of an ad's info): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzdh extends IInterface {
}
