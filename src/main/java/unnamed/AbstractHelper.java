/*
 * Subclasses override isAnyAdReady, isReady or both. With neither overridden, isReady returns
 * false, so a helper stays unavailable until it reports otherwise.
 */
package unnamed;

/**
 * Base of the helpers that wrap one third-party earning SDK each.
 */
public abstract class AbstractHelper {
    /**
     * True when the SDK can show its content now. By default that is when an ad is loaded.
     */
    public boolean isReady() {
        return isAnyAdReady();
    }

    /**
     * Ad-based helpers report here whether an ad is loaded; others have none.
     */
    public boolean isAnyAdReady() {
        return false;
    }
}
