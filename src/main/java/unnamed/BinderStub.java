/*
 * Base for in-process Binder services that a caller reaches by an interface descriptor. Subclasses
 * only implement onRemoteTransact. onTransact routes system transaction codes to Binder first and
 * checks the interface token on ordinary calls before passing them on.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        // Registers this object under the descriptor, so queryLocalInterface with the same string
        // returns it directly in the same process.
        attachInterface(this, descriptor);
    }

    public final IBinder asBinder() {
        return this;
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above the user range go to the framework first; user codes must carry this interface's token.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Parcel.enforceInterface throws if the caller wrote a different descriptor at the
            // head of the data, so onRemoteTransact only sees calls meant for this interface.
            data.enforceInterface(getInterfaceDescriptor());
        }
        // Reached by every user-range code and by any system code Binder did not handle itself.
        return onRemoteTransact(code, data, reply, flags);
    }

    public abstract boolean onRemoteTransact(int code, Parcel data, Parcel reply, int flags);
}
