package unnamed;

import android.os.IInterface;

/**
 * The advertising ID service's binder interface
 * (com.google.android.gms.ads.identifier.internal.IAdvertisingIdService).
 */
public interface AdvertisingIdService extends IInterface {
}
