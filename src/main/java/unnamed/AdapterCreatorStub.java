/*
 * Server-side binder stub for the adapter-creator interface. handleTransaction decodes incoming
 * transactions and routes them to the four abstract lookups that a subclass supplies. asInterface
 * gives callers either the local object or a proxy. Each handled call reads one name string,
 * checks that nothing is left in the parcel, runs the lookup, then writes a no-exception header
 * followed by the result.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public abstract class AdapterCreatorStub extends InterfaceBinderStub implements AdapterCreator {
    /**
     * Returns null for a null binder. A binder in the same process yields its local implementation
     * directly, and any other binder is wrapped in a proxy that marshals the calls.
     */
    public static AdapterCreator asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
        if (queryLocalInterface instanceof AdapterCreator) {
            return (AdapterCreator) queryLocalInterface;
        }
        return new AdapterCreatorProxy(iBinder);
    }

    public AdapterCreatorStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IAdapterCreator");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code == 1) {
            String name = data.readString();
            ParcelHelper.checkFullyRead(data);
            MediationAdapter adapter = createAdapter(name);
            reply.writeNoException();
            ParcelHelper.writeInterface(reply, adapter);
            return true;
        }
        if (code == 2) {
            String name = data.readString();
            ParcelHelper.checkFullyRead(data);
            boolean available = isAdapterAvailable(name);
            reply.writeNoException();
            ParcelHelper.writeBoolean(reply, available);
            return true;
        }
        if (code == 3) {
            String name = data.readString();
            ParcelHelper.checkFullyRead(data);
            ValueSourceV2 valueSource = createValueSource(name);
            reply.writeNoException();
            ParcelHelper.writeInterface(reply, valueSource);
            return true;
        }
        // Codes 1 and 3 reply with an interface, and codes 2 and 4 reply with a boolean. Any code
        // outside 1 to 4 returns false without writing a reply.
        if (code != 4) {
            return false;
        }
        String name = data.readString();
        ParcelHelper.checkFullyRead(data);
        boolean valueSourceAvailable = isValueSourceAvailable(name);
        reply.writeNoException();
        ParcelHelper.writeBoolean(reply, valueSourceAvailable);
        return true;
    }
}
