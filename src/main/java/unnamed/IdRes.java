package unnamed;

import com.melrolor.rewardscore.R;

/**
 * View ids.
 */
public abstract class IdRes {
  public static final int imageViewRetry = R.id.imageViewRetry;
  public static final int noInternetConnection = R.id.noInternetConnection;
  public static final int progressBarLoading = R.id.progressBarLoading;
  public static final int toolbar = R.id.toolbar;
  public static final int toolbar_title = R.id.toolbar_title;
  public static final int webView = R.id.webView;
}
