/*
 * A single remote call carrying one TelemetryData. Binder failures reach the caller as
 * RemoteException.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.TelemetryData;

/**
 * The remote telemetry logging service.
 */
public interface TelemetryService {
    void sendData(TelemetryData data) throws RemoteException;
}
