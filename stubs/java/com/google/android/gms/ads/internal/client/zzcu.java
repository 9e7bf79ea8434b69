// Stand-in for Play services ads' internal client zzcu (the binder interface of a full-screen content callback): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

import android.os.IInterface;

public interface zzcu extends IInterface {
}
