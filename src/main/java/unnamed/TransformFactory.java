/*
 * Gives a default radius of 8dp in pixels: at density 2.75 that is 22.0.
 */
package unnamed;

import android.content.res.Resources;

public abstract class TransformFactory {
  /**
   * 8dp in pixels, from the system display metrics.
   */
  public static float defaultRadius() {
    return 8 * Resources.getSystem().getDisplayMetrics().density;
  }
}
