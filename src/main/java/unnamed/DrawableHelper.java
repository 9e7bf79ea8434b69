/*
 * A static wrapper over AppCompatResources.getDrawable, which can also inflate vector drawables on
 * older platform versions.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class DrawableHelper {
  /**
   * Loads vector and bitmap resources alike. Returns null when the resource cannot be loaded.
   */
  public static Drawable getDrawable(Context context, int drawableRes) {
    return AppCompatResources.getDrawable(context, drawableRes);
  }
}
