/*
 * Gives the display density from the system-wide Resources, so no Context is needed; a density of
 * 2.0 means 10 dp is 20 pixels.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Screen values for parsing (Lottie's Utils).
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * The screen's density: how many pixels make one dp.
     */
    public static float dpScale() {
        return Resources.getSystem().getDisplayMetrics().density;
    }
}
