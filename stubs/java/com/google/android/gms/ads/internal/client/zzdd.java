// Stand-in for Play services ads' internal client zzdd (the binder stub of zzde): only the members this project's fragments call.
package com.google.android.gms.ads.internal.client;

import android.os.IBinder;

public abstract class zzdd {
    private zzdd() {
    }

    /** asInterface: the listener behind the binder; only one living in this process can be used, any other gives null. */
    public static zzde zzb(IBinder binder) {
        return binder instanceof zzde ? (zzde) binder : null;
    }
}
