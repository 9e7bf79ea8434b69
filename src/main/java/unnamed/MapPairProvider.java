/*
 * Supplier that, on each get, pulls one map from each of the two providers, cast to MapProvider,
 * and wraps them in a new AdOptions with the first map first.
 */
package unnamed;

import java.util.Map;

import javax.inject.Provider;

public final class MapPairProvider implements Supplier {

    public final Provider firstProvider;

    public final Provider secondProvider;

    public MapPairProvider(final Provider firstProvider, final Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    @Override
    public final AdOptions get() {
        final Map firstMap = ((MapProvider) firstProvider).get();
        final Map secondMap = ((MapProvider) secondProvider).get();
        return new AdOptions(firstMap, secondMap);
    }
}
