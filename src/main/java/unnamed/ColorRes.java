package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Colour ids.
 */
public abstract class ColorRes {
    public static final int colorAccent = R.color.colorAccent;
    public static final int colorRefresh = R.color.colorRefresh;
    public static final int colorSuccess = R.color.colorSuccess;
    public static final int colorVerified = R.color.colorVerified;
    public static final int status_failed = R.color.status_failed;
    public static final int profile_email_text_color = R.color.profile_email_text_color;
    public static final int profile_paypal_color = R.color.profile_paypal_color;
    public static final int profile_phone_color = R.color.profile_phone_color;
    public static final int colorPurple1 = R.color.colorPurple1;
    public static final int gray_color = R.color.gray_color;
    public static final int terms_service_text_color = R.color.terms_service_text_color;
    public static final int offers_feed_top_providers_view_all = R.color.offers_feed_top_providers_view_all;
    public static final int offers_feed_top_providers_view_less = R.color.offers_feed_top_providers_view_less;
}
