/*
 * Extends IInterface so it can be backed by a binder; each getter can throw RemoteException when
 * the remote call fails.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbwf;

/**
 * A binder interface that gives two values for PairCache.
 */
public interface ValueSourceV2 extends IInterface {
    zzbwf first() throws RemoteException;

    zzbwf second() throws RemoteException;
}
