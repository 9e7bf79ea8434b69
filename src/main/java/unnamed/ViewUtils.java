package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public abstract class ViewUtils {
  /**
   * Applies the color as a SRC_ATOP color filter, so android.R.color.transparent leaves the image
   * as it is.
   */
  public static void setTint(ImageView imageView, int colorRes) {
    imageView.setColorFilter(ColorHelper.resolveColor(imageView.getContext(), colorRes));
  }

  public static void setTextColor(TextView textView, int colorRes) {
    textView.setTextColor(ColorHelper.resolveColor(textView.getContext(), colorRes));
  }
}
