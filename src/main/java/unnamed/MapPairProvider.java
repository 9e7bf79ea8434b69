package unnamed;

import java.util.Map;

public final class MapPairProvider implements Supplier {

    public final Provider2 firstProvider;

    public final Provider2 secondProvider;

    /**
     * The first argument is stored as firstProvider, and its map goes first into AdOptions.
     */
    public MapPairProvider(final Provider2 secondProvider, final Provider2 firstProvider) {
        this.firstProvider = secondProvider;
        this.secondProvider = firstProvider;
    }

    @Override
    public final AdOptions get() {
        // Both providers must be MapProvider, or the cast throws.
        final Map firstMap = ((MapProvider) firstProvider).get();
        final Map secondMap = ((MapProvider) secondProvider).get();
        return new AdOptions(firstMap, secondMap);
    }
}
