/*
 * Binder proxy for the IMeasurementManager interface. logEvent writes the event wrapper and then
 * the callback into a parcel from obtainData and sends it as transaction code 2; the receiving
 * side reads the two values in that order.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class MeasurementManagerProxy extends BaseBinderProxy implements MeasurementManager {
    public MeasurementManagerProxy(IBinder impl) {
        super(impl, "com.google.android.gms.ads.measurement.IMeasurementManager");
    }

    @Override
    public final void logEvent(final IObjectWrapper event, final MeasurementCallback metadata) {
        final Parcel data = obtainData();
        ParcelHelper.writeInterface(data, event);
        ParcelHelper.writeInterface(data, metadata);
        sendTransaction(2, data);
    }
}
