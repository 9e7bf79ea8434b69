/*
 * Supplies a click's signals asynchronously, as a raw, untyped ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Collects the signals a click carries.
 */
public interface ClickSignalProvider {
    ListenableFuture getSignals();
}
