/*
 * Wraps a drawable and makes its intrinsic size follow its bounds: bounds of 0, 0, 48, 32 report
 * 48 by 32. Before setBounds the bounds are empty, so both sizes are 0.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * Reports its bounds as its intrinsic size, so a size set with setBounds survives
 * setCompoundDrawablesWithIntrinsicBounds.
 */
public class SizedDrawable extends DrawableWrapperCompat {
  public SizedDrawable(Drawable drawable) {
    super(drawable);
  }

  @Override
  public int getIntrinsicWidth() {
    return getBounds().width();
  }

  @Override
  public int getIntrinsicHeight() {
    return getBounds().height();
  }
}
