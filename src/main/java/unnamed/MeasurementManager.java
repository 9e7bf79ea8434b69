package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The ads measurement manager's binder interface
 * (com.google.android.gms.ads.measurement.IMeasurementManager).
 */
public interface MeasurementManager extends IInterface {
    void logEvent(ObjectWrapper event, MeasurementCallback metadata) throws RemoteException;
}
