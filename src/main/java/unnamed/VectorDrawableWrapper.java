/*
 * Adds nothing beyond the wrapping, so its type alone marks the drawable; drawing goes to the
 * wrapped one.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

/**
 * Wraps a vector drawable. AppUtils.isVectorDrawable counts any instance as a vector.
 */
public class VectorDrawableWrapper extends DrawableWrapperCompat {
  public VectorDrawableWrapper(Drawable drawable) {
    super(drawable);
  }
}
