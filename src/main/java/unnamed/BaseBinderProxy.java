/*
 * Wraps a remote IBinder for typed proxies. A subclass takes a parcel from obtainData, writes its
 * arguments, and passes it with a transaction code to one of the send methods, which always
 * consume that parcel. Calls are synchronous (flags 0). The descriptor is written first so the
 * remote stub can check that the call targets its interface.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Base of proxies that call a remote binder interface by its descriptor.
 */
public class BaseBinderProxy implements IInterface {
    public final IBinder remote;
    /**
     * Must equal the descriptor the remote stub enforces, or its interface check fails for every
     * call.
     */
    public final String descriptor;

    public BaseBinderProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * A new data parcel that starts with the interface token.
     */
    public final Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.descriptor);
        return data;
    }

    /**
     * Sends the call and waits for the reply; an exception written in the reply is thrown here,
     * and a failed transaction comes back as a RuntimeException. Both parcels are recycled.
     */
    public final void sendTransaction(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /**
     * Like sendTransaction, but hands back the reply, positioned after the exception header, for
     * the caller to read and recycle; the data parcel is recycled here.
     */
    public final Parcel sendTransactionForReply(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, data, reply, 0);
            reply.readException();
        } catch (RemoteException e) {
            // On this failure path nobody else holds the reply, so it is recycled here; on success
            // the caller owns it.
            reply.recycle();
            throw e.rethrowAsRuntimeException();
        } finally {
            data.recycle();
        }
        return reply;
    }
}
