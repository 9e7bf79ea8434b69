/*
 * A binder interface, so logEvent is a cross-process call that can fail with RemoteException. The
 * event travels wrapped in an IObjectWrapper.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The ads measurement manager's binder interface
 * (com.google.android.gms.ads.measurement.IMeasurementManager).
 */
public interface MeasurementManager extends IInterface {
    void logEvent(IObjectWrapper event, MeasurementCallback metadata) throws RemoteException;
}
