/*
 * Lists the color resource ids from which a user's color is picked.
 */
package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Color resources that AppUtils.randomColor picks from, one per user seed.
 */
public abstract class ColorPalette {
  /**
   * These are eight resource ids, not colors. A picker needs an index from 0 to 7 and must resolve
   * the chosen id, for example with ColorHelper.resolveColor.
   */
  public static final int[] COLORS = {
      R.color.palette_color_1,
      R.color.palette_color_2,
      R.color.palette_color_3,
      R.color.palette_color_4,
      R.color.palette_color_5,
      R.color.palette_color_6,
      R.color.palette_color_7,
      R.color.palette_color_8
  };
}
