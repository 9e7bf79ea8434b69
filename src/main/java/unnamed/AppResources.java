package unnamed;

import com.melrolor.rewardscore.R;

/**
 * String resource ids.
 */
public abstract class AppResources {
  public static final int privacy_policy = R.string.privacy_policy;
}
