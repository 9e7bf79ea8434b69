package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Layout resource ids.
 */
public abstract class LayoutRes {
  public static final int activity_privacy_policy = R.layout.activity_privacy_policy;
  public static final int activity_terms_of_service = R.layout.activity_terms_of_service;
  public static final int activity_my_earning = R.layout.activity_my_earning;
  public static final int activity_profile_details = R.layout.activity_profile_details;
  public static final int activity_reward_details = R.layout.activity_reward_details;
  public static final int activity_reward_options = R.layout.activity_reward_options;
  public static final int activity_settings = R.layout.activity_settings;
  public static final int activity_support = R.layout.activity_support;
  public static final int dialog_phone_verification = R.layout.dialog_phone_verification;
  public static final int earning_list_item = R.layout.earning_list_item;
  public static final int faq_bottom_sheet = R.layout.faq_bottom_sheet;
  public static final int faq_item = R.layout.faq_item;
  public static final int fragment_list = R.layout.fragment_list;
  public static final int invite_fragment = R.layout.invite_fragment;
  public static final int leaderboard_item = R.layout.leaderboard_item;
  public static final int my_referrals_header = R.layout.my_referrals_header;
  public static final int my_referrals_list_item = R.layout.my_referrals_list_item;
  public static final int progressbar_item = R.layout.progressbar_item;
  public static final int redeem_footer = R.layout.redeem_footer;
  public static final int redeem_header = R.layout.redeem_header;
  public static final int redeem_item = R.layout.redeem_item;
  public static final int redeem_option_item = R.layout.redeem_option_item;
  public static final int reward_action_item = R.layout.reward_action_item;
  public static final int reward_credential_item = R.layout.reward_credential_item;
  public static final int status_help_header = R.layout.status_help_header;
  public static final int status_item = R.layout.status_item;
  // Login and onboarding (appA).
  public static final int activity_splash = R.layout.activity_splash;
  public static final int activity_login = R.layout.activity_login;
  public static final int activity_on_boarding = R.layout.activity_on_boarding;
  public static final int onboarding_login_main_fragment = R.layout.onboarding_login_main_fragment;
  public static final int onboarding_parent_fragment = R.layout.onboarding_parent_fragment;
  public static final int email_login_fragment = R.layout.email_login_fragment;
  public static final int sign_up_fragment = R.layout.sign_up_fragment;
  public static final int activity_native_offers = R.layout.activity_native_offers;
  public static final int activity_survey_wall_web_view = R.layout.activity_survey_wall_web_view;
  public static final int base_fragment_native_offer_item = R.layout.base_fragment_native_offer_item;
  public static final int dialog_daily_check_in = R.layout.dialog_daily_check_in;
  public static final int dialog_offer_details = R.layout.dialog_offer_details;
  public static final int earn_option_item = R.layout.earn_option_item;
  public static final int fragment_offers_feed = R.layout.fragment_offers_feed;
  public static final int fragment_offers_host = R.layout.fragment_offers_host;
  public static final int notification_banner = R.layout.notification_banner;
  public static final int notification_item = R.layout.notification_item;
  public static final int offers_feed_daily_pick_item = R.layout.offers_feed_daily_pick_item;
  public static final int offers_feed_daily_picks = R.layout.offers_feed_daily_picks;
  public static final int offers_feed_filter_item = R.layout.offers_feed_filter_item;
  public static final int offers_feed_in_house = R.layout.offers_feed_in_house;
  public static final int offers_feed_in_house_item = R.layout.offers_feed_in_house_item;
  public static final int offers_feed_offers_header = R.layout.offers_feed_offers_header;
  public static final int offers_feed_top_provider_item = R.layout.offers_feed_top_provider_item;
  public static final int offers_feed_top_providers = R.layout.offers_feed_top_providers;
  public static final int open_option_item = R.layout.open_option_item;
  public static final int spinner_dropdown = R.layout.spinner_dropdown;
  public static final int spinner_item_text_white = R.layout.spinner_item_text_white;
  public static final int top_picks_fragment = R.layout.top_picks_fragment;
  public static final int top_picks_header = R.layout.top_picks_header;
}
