/*
 * Each create method pairs with an availability check that takes the same class name. Callers can
 * therefore test a name before asking for the adapter or value source.
 */
package unnamed;

import android.os.IInterface;

/**
 * The binder interface that makes mediation adapters by class name
 * (com.google.android.gms.ads.internal.mediation.client.IAdapterCreator).
 */
public interface AdapterCreator extends IInterface {
    MediationAdapter createAdapter(String name);

    boolean isAdapterAvailable(String name);

    ValueSourceV2 createValueSource(String name);

    boolean isValueSourceAvailable(String name);
}
