package unnamed;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Checks request amounts (RxJava's SubscriptionHelper.validate).
 */
public final class SubscriptionChecks {
    private SubscriptionChecks() {
    }

    /**
     * True for a positive amount; otherwise reports an IllegalArgumentException to RxJavaPlugins.
     */
    public static boolean validate(long n) {
        if (n <= 0L) {
            RxJavaPlugins.onError(new IllegalArgumentException("n > 0 required but it was " + n));
            return false;
        }
        return true;
    }
}
