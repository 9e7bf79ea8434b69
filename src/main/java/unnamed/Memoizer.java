/*
 * Wraps a provider so that its first get result is cached. Later calls read the volatile field
 * without taking the lock. A get that throws leaves the value unset, so the next call tries again.
 */
package unnamed;

import javax.inject.Provider;

/**
 * Wraps providers so their value is made once (Dagger's DoubleCheck).
 */
public final class Memoizer {
    /**
     * A private sentinel marks a value not yet made, rather than null, so a provider that returns
     * null is cached too.
     */
    private static final Object UNSET = new Object();

    private Memoizer() {
    }

    /**
     * A provider that asks the given one on its first get only, under a lock, and then returns
     * that value each time.
     */
    public static Provider memoize(final Provider provider) {
        return new Provider() {
            private volatile Object value = UNSET;

            @Override
            public Object get() {
                Object result = value;
                if (result == UNSET) {
                    synchronized (this) {
                        result = value;
                        if (result == UNSET) {
                            result = provider.get();
                            value = result;
                        }
                    }
                }
                return result;
            }
        };
    }
}
