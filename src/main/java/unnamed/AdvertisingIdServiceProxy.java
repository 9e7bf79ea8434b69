/*
 * Wraps a remote binder as the advertising ID service interface and adds no calls of its own.
 */
package unnamed;

import android.os.IBinder;

public final class AdvertisingIdServiceProxy extends BaseBinderProxy implements AdvertisingIdService {
    public AdvertisingIdServiceProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }
}
