/*
 * Client side of a remote adapter-creator interface. Each method writes the adapter or
 * value-source name into a fresh parcel, sends it under its own transaction code through
 * BaseBinderProxy, and reads one value from the reply. The two create methods read back a binder,
 * and the two availability methods read a boolean. The reply parcel is recycled in a finally block
 * whether the read succeeds or throws.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class AdapterCreatorProxy extends BaseBinderProxy implements AdapterCreator {
    public AdapterCreatorProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }

    /**
     * Codes 1 to 4 must match AdapterCreatorStub. The interfaces it returns come back as binders;
     * only one living in this process can be used, any other gives null.
     */
    @Override
    public final MediationAdapter createAdapter(String name) {
        IBinder binder = readBinder(call(1, name));
        // The instanceof check is false for null, so a null binder in the reply also yields null.
        return binder instanceof MediationAdapter ? (MediationAdapter) binder : null;
    }

    @Override
    public final boolean isAdapterAvailable(String name) {
        return readBoolean(call(2, name));
    }

    @Override
    public final ValueSourceV2 createValueSource(String name) {
        IBinder binder = readBinder(call(3, name));
        return binder instanceof ValueSourceV2 ? (ValueSourceV2) binder : null;
    }

    @Override
    public final boolean isValueSourceAvailable(String name) {
        return readBoolean(call(4, name));
    }

    private Parcel call(int code, String name) {
        Parcel data = obtainData();
        data.writeString(name);
        return sendTransactionForReply(code, data);
    }

    private static IBinder readBinder(Parcel reply) {
        try {
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
        }
    }

    private static boolean readBoolean(Parcel reply) {
        try {
            return ParcelHelper.readBoolean(reply);
        } finally {
            reply.recycle();
        }
    }
}
