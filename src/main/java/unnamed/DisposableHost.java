/*
 * Exposes one CompositeDisposable, so every subscription added to it ends with a single dispose or
 * clear on it.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * An owner of background subscriptions that are disposed together when it goes away.
 */
public interface DisposableHost {
    CompositeDisposable getDisposables();
}
