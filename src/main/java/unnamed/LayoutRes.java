package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Layout resource ids.
 */
public abstract class LayoutRes {
  public static final int activity_privacy_policy = R.layout.activity_privacy_policy;
  public static final int activity_terms_of_service = R.layout.activity_terms_of_service;
}
