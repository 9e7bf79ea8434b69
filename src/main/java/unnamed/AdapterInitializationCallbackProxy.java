/*
 * Sends an initialization outcome across a binder: each call packs its arguments into a parcel
 * from BaseBinderProxy and sends it, with no reply parcel to read.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdapterInitializationCallbackProxy extends BaseBinderProxy implements AdapterInitializationCallback {
    public AdapterInitializationCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }

    /**
     * Codes 2 and 3 must match AdapterInitializationCallbackStub.
     */
    @Override
    public final void onInitializationSucceeded() {
        // Success carries no arguments, so the parcel holds only what obtainData supplies.
        sendTransaction(2, obtainData());
    }

    @Override
    public final void onInitializationFailed(String message) {
        Parcel data = obtainData();
        data.writeString(message);
        sendTransaction(3, data);
    }
}
