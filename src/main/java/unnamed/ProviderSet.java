/*
 * Exposes four ProviderSet singletons, each built once by ProviderFactory when Holder is first
 * initialized. HOLDER gives interface users the Holder instance, whose getPrimary returns the
 * primary set; the other three are read as static fields.
 */
package unnamed;

public interface ProviderSet {
    Holder HOLDER = Holder.INSTANCE;

    /**
     * Holds the default singleton instances for the supported provider sets.
     */
    final class Holder {
        public static final Holder INSTANCE = new Holder();
        /**
         * Static fields initialize in declaration order on first use of Holder, so INSTANCE exists
         * before the factory calls run.
         */
        public static final ProviderSet primary = ProviderFactory.createPrimary();
        public static final ProviderSet secondary = ProviderFactory.createSecondary();

        public static final ProviderSet tertiary = ProviderFactory.createTertiary();
        public static final ProviderSet quaternary = ProviderFactory.createQuaternary();

        public final ProviderSet getPrimary() {
            return primary;
        }
    }

}
