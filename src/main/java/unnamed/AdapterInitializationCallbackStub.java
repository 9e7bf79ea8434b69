/*
 * Binder stub that turns incoming initialization-result transactions into calls on the callback
 * methods a subclass implements, with asInterface choosing between the local object and a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AdapterInitializationCallbackStub extends InterfaceBinderStub implements AdapterInitializationCallback {
    public static AdapterInitializationCallback asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        if (queryLocalInterface instanceof AdapterInitializationCallback) {
            return (AdapterInitializationCallback) queryLocalInterface;
        }
        return new AdapterInitializationCallbackProxy(iBinder);
    }

    public AdapterInitializationCallbackStub() {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 2 reports success and carries no arguments, and code 3 carries one failure message
        // string. Any other code returns false before a reply is written.
        if (code != 2) {
            if (code != 3) {
                return false;
            }
            String readString = data.readString();
            ParcelHelper.checkFullyRead(data);
            onInitializationFailed(readString);
        } else {
            onInitializationSucceeded();
        }
        // Both handled codes reach this point, so each gets an empty no-exception reply.
        reply.writeNoException();
        return true;
    }
}
