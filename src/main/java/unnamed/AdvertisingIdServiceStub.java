/*
 * Binder stub for the advertising-id service. The constructor hands the interface descriptor to
 * the base class, and asInterface turns a raw IBinder into an AdvertisingIdService.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdServiceStub extends BinderStub implements AdvertisingIdService {
    public AdvertisingIdServiceStub() { super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService"); }
    public static AdvertisingIdService asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // A binder in the same process returns its own local object, which is used directly.
        // Otherwise the binder is wrapped in a proxy.
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        if (queryLocalInterface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) queryLocalInterface;
        }
        return new AdvertisingIdServiceProxy(iBinder);
    }
}
