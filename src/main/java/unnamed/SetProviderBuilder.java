/*
 * Builds a Provider that assembles a set from two kinds of source: providers of one element and
 * providers of a collection. The add methods return this so calls can be chained. build copies
 * both lists, so providers added afterwards never reach a provider already built. Every get of the
 * built provider calls each source again and returns a fresh set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

/**
 * Collects the providers whose values make up a set.
 */
public final class SetProviderBuilder {
    public final List<Provider> individualProviders;
    public final List<Provider> collectionProviders;

    /**
     * The counts only set the initial capacity of the lists; adding more providers than announced
     * still works.
     */
    public SetProviderBuilder(int individualCount, int collectionCount) {
        this.individualProviders = new ArrayList<>(individualCount);
        this.collectionProviders = new ArrayList<>(collectionCount);
    }

    /**
     * Adds a provider of one element.
     */
    public SetProviderBuilder addProvider(Provider provider) {
        individualProviders.add(provider);
        return this;
    }

    /**
     * Adds a provider of a collection of elements.
     */
    public SetProviderBuilder addCollectionProvider(Provider provider) {
        collectionProviders.add(provider);
        return this;
    }

    /**
     * A provider of a new read-only set on each get: the single elements first, then the
     * collections' elements, in the order added; a null element throws NullPointerException.
     */
    public Provider build() {
        // Copied so that later addProvider or addCollectionProvider calls cannot change this built
        // provider.
        final List<Provider> individuals = new ArrayList<>(individualProviders);
        final List<Provider> collections = new ArrayList<>(collectionProviders);
        return () -> {
            Set<Object> set = new LinkedHashSet<>();
            for (Provider provider : individuals) {
                // Duplicates collapse by equals and keep their first position: singles a, b and
                // then collection [b, c] give a, b, c.
                set.add(requireElement(provider.get()));
            }
            for (Provider provider : collections) {
                // The value is cast to Collection, so a non-collection throws ClassCastException;
                // an element that is null fails in requireElement.
                for (Object element : (Collection<?>) provider.get()) {
                    set.add(requireElement(element));
                }
            }
            // The LinkedHashSet keeps insertion order and sits behind a read-only view, so callers
            // cannot add or remove elements.
            return Collections.unmodifiableSet(set);
        };
    }

    private static Object requireElement(Object element) {
        if (element == null) {
            throw new NullPointerException("a set element was null");
        }
        return element;
    }
}
