/*
 * Static entry point that cannot be instantiated; builder forwards both counts to a new
 * SetProviderBuilder, which uses them only as initial capacities.
 */
package unnamed;

/**
 * Makes providers of sets (Dagger's SetFactory).
 */
public final class SetProviders {
    private SetProviders() {
    }

    /**
     * A builder sized for the given numbers of single-value and collection providers.
     */
    public static SetProviderBuilder builder(int individualCount, int collectionCount) {
        return new SetProviderBuilder(individualCount, collectionCount);
    }
}
