/*
 * Base for MeasurementManager services, with the static asInterface that turns a raw IBinder into
 * a MeasurementManager.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MeasurementManagerStub extends InterfaceBinderStub implements MeasurementManager {
    /**
     * A null binder gives null. A binder whose local interface for the descriptor is already a
     * MeasurementManager is returned directly, without a proxy. Any other binder is wrapped in a
     * new MeasurementManagerProxy.
     */
    public static MeasurementManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.measurement.IMeasurementManager");
        if (queryLocalInterface instanceof MeasurementManager) {
            return (MeasurementManager) queryLocalInterface;
        }
        return new MeasurementManagerProxy(binder);
    }

    protected MeasurementManagerStub() {
        super(null);
    }
}
