package unnamed;

import android.os.IInterface;

/**
 * The binder interface that goes with an event to MeasurementManager.logEvent.
 */
public interface MeasurementCallback extends IInterface {
}
