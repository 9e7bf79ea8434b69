package unnamed;

import com.melrolor.rewardscore.R;

/**
 * String resource ids.
 */
public abstract class AppResources {
  public static final int privacy_policy = R.string.privacy_policy;
  public static final int my_earnings = R.string.my_earnings;
  public static final int no_earnings_data_found = R.string.no_earnings_data_found;
  public static final int no_internet_connection = R.string.no_internet_connection;
  public static final int paypal_email_updated = R.string.paypal_email_updated;
  public static final int profile = R.string.profile;
  public static final int reward_details = R.string.reward_details;
  public static final int reward_options = R.string.reward_options;
  public static final int settings = R.string.settings;
  public static final int user_verified = R.string.user_verified;
  public static final int user_verify = R.string.user_verify;
  // Login and onboarding (appA).
  public static final int app_name = R.string.app_name;
  public static final int cashOut_logo_transition = R.string.cashOut_logo_transition;
  public static final int facebook_transition = R.string.facebook_transition;
  public static final int google_transition = R.string.google_transition;
  public static final int find_out_more_button_transition = R.string.find_out_more_button_transition;
  public static final int onboarding_earn_coins_title = R.string.onboarding_earn_coins_title;
  public static final int onboarding_earn_coins_desc = R.string.onboarding_earn_coins_desc;
  public static final int onboarding_picked_offers_title = R.string.onboarding_picked_offers_title;
  public static final int onboarding_picked_offers_desc = R.string.onboarding_picked_offers_desc;
  public static final int onboarding_complete_offers_title = R.string.onboarding_complete_offers_title;
  public static final int onboarding_complete_offers_desc = R.string.onboarding_complete_offers_desc;
  public static final int onboarding_claim_rewards_title = R.string.onboarding_claim_rewards_title;
  public static final int onboarding_claim_rewards_desc = R.string.onboarding_claim_rewards_desc;
  public static final int onboarding_invite_friends_title = R.string.onboarding_invite_friends_title;
  public static final int onboarding_invite_friends_desc = R.string.onboarding_invite_friends_desc;
}
