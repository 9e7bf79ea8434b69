/*
 * Holds the rate-us mode from config as an immutable Serializable value, so it can go into a
 * Bundle or an Intent extra.
 */
package unnamed;

import java.io.Serializable;

/**
 * What the rating prompt needs: the rate-us mode from config, which decides how the prompt asks.
 */
public class PlayStoreInfo implements Serializable {
    /**
     * The public final field and the getter expose the same value.
     */
    public final int rateUsMode;

    public PlayStoreInfo(int rateUsMode) {
        this.rateUsMode = rateUsMode;
    }

    public int getRateUsMode() {
        return rateUsMode;
    }
}
