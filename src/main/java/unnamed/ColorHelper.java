/*
 * Turns color resource ids into color values.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Holds only a static method and, being abstract, cannot be instantiated directly.
 */
public abstract class ColorHelper {
  /**
   * Returns the color value of a color resource, resolved against the given context's theme.
   */
  public static int resolveColor(Context context, int colorRes) {
    return ContextCompat.getColor(context, colorRes);
  }
}
