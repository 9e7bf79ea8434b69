/*
 * Static helpers that resolve color resource ids through ColorHelper before applying them, and
 * switch a view's enabled state together with its opacity.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.melrolor.rewardscore.R;

public abstract class ViewUtils {
  /**
   * Applies the color as a SRC_ATOP color filter, so android.R.color.transparent leaves the image
   * as it is.
   */
  public static void setTint(ImageView imageView, int colorRes) {
    // colorRes is a resource id, not a color value.
    imageView.setColorFilter(ColorHelper.resolveColor(imageView.getContext(), colorRes));
  }

  public static void setTextColor(TextView textView, int colorRes) {
    textView.setTextColor(ColorHelper.resolveColor(textView.getContext(), colorRes));
  }

  /**
   * A disabled view takes no clicks and is drawn at half opacity.
   */
  public static void setViewEnabled(View view, boolean enabled) {
    view.setEnabled(enabled);
    // Alpha is set back to 1 on enable, so repeated toggles do not compound.
    view.setAlpha(enabled ? 1f : 0.5f);
  }

  /**
   * The home toolbar shows the app's name.
   */
  public static int getToolbarTitle() {
    return R.string.app_name;
  }
}
