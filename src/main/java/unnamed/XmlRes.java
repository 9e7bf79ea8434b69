/*
 * Exposes the generated global_tracker XML resource id under a lowercase constant.
 */
package unnamed;

import com.melrolor.rewardscore.R;

public final class XmlRes {
  public static final int global_tracker = R.xml.global_tracker;
}
