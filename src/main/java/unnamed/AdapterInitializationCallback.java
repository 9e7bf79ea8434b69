/*
 * Declares the two outcomes a caller reports back: success with no data, or failure with a message
 * string.
 */
package unnamed;

import android.os.IInterface;

/**
 * The binder interface told how a mediation adapter's initialization ended
 * (com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback).
 */
public interface AdapterInitializationCallback extends IInterface {
    void onInitializationSucceeded();

    void onInitializationFailed(String message);
}
