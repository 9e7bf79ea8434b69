/*
 * Each static factory returns a new anonymous ProviderSet that adds no members. The four sets
 * therefore differ only as distinct classes and instances, and calling the same factory twice
 * gives two separate objects.
 */
package unnamed;

import javax.inject.Provider;

/**
 * A provider that builds its value on each get; its static methods create the default provider
 * sets that ProviderSet.Holder keeps.
 */
public interface ProviderFactory extends Provider {
    static ProviderSet createPrimary() {
        return new ProviderSet() {
        };
    }

    static ProviderSet createSecondary() {
        return new ProviderSet() {
        };
    }

    static ProviderSet createTertiary() {
        return new ProviderSet() {
        };
    }

    static ProviderSet createQuaternary() {
        return new ProviderSet() {
        };
    }
}
