/*
 * Each flag is a Guava supplier built from a fixed instance, so get always returns false and the
 * value never changes at run time.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

/**
 * Feature switches of the ads signals; this build has them all off.
 */
public final class FeatureFlags {
    public static final Supplier<Boolean> SIGNALS_ENABLED = Suppliers.ofInstance(Boolean.FALSE);
    public static final Supplier<Boolean> SIGNAL_ONLY = Suppliers.ofInstance(Boolean.FALSE);
    public static final Supplier<Boolean> CLICK_SIGNALS = Suppliers.ofInstance(Boolean.FALSE);

    private FeatureFlags() {
    }
}
