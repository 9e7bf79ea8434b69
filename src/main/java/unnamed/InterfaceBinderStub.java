/*
 * Base for a Binder that is its own IInterface: the constructor attaches it under the given
 * descriptor, and onTransact checks each incoming call before passing it to handleTransaction.
 * Subclasses must override handleTransaction, since the base version throws NullPointerException.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class InterfaceBinderStub extends Binder implements IInterface {

    public IBinder asBinder() {
        return this;
    }

    public InterfaceBinderStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    /**
     * Codes above IBinder.LAST_CALL_TRANSACTION are tried against Binder's built-in handling first.
     * Codes it does not handle fall through to handleTransaction.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's interface token does not match this
            // binder's descriptor.
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        return this.handleTransaction(code, data, reply, flags);
    }

    public boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }
}
