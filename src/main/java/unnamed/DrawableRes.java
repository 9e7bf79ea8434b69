package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Drawable resource ids.
 */
public abstract class DrawableRes {
  public static final int ic_complete_tutorial = R.drawable.ic_complete_tutorial;
  public static final int ic_daily_icon = R.drawable.ic_daily_icon;
  public static final int ic_default_icon = R.drawable.ic_default_icon;
  public static final int ic_follow_instagram = R.drawable.ic_follow_instagram;
  public static final int ic_follow_tiktok = R.drawable.ic_follow_tiktok;
  public static final int ic_follow_twitter = R.drawable.ic_follow_twitter;
  public static final int ic_invite_friends = R.drawable.ic_invite_friends;
  public static final int ic_like_facebook = R.drawable.ic_like_facebook;
  public static final int ic_offer_icon = R.drawable.ic_offer_icon;
  public static final int ic_playtime_offer = R.drawable.ic_playtime_offer;
  public static final int ic_rate_app = R.drawable.ic_rate_app;
  public static final int ic_referrel_icon = R.drawable.ic_referrel_icon;
  public static final int ic_share_facebook = R.drawable.ic_share_facebook;
  public static final int ic_share_instagram = R.drawable.ic_share_instagram;
  public static final int ic_share_messenger = R.drawable.ic_share_messenger;
  public static final int ic_share_tiktok = R.drawable.ic_share_tiktok;
  public static final int ic_share_twitter = R.drawable.ic_share_twitter;
  public static final int ic_share_whatsapp = R.drawable.ic_share_whatsapp;
  public static final int ic_share_youtube = R.drawable.ic_share_youtube;
  public static final int ic_survey_icon = R.drawable.ic_survey_icon;
  public static final int ic_verify_phone = R.drawable.ic_verify_phone;
  public static final int ic_video_icon = R.drawable.ic_video_icon;
  public static final int image_loading_spinner = R.drawable.image_loading_spinner;
  public static final int profile_placeholder = R.drawable.profile_placeholder;
  public static final int ic_refer_friend = R.drawable.ic_refer_friend;
  public static final int ic_refer_gift = R.drawable.ic_refer_gift;
  public static final int ic_refer_invite = R.drawable.ic_refer_invite;
  public static final int invite_tutorial = R.drawable.invite_tutorial;
  public static final int redeem_image_loading_spinner = R.drawable.redeem_image_loading_spinner;
  public static final int round_corner_dialog_bg = R.drawable.round_corner_dialog_bg;
  // Login and onboarding (appA).
  public static final int ic_google = R.drawable.ic_google;
  public static final int ic_facebook_icon = R.drawable.ic_facebook_icon;
  public static final int onboarding_login_background = R.drawable.onboarding_login_background;
  public static final int login_logo = R.drawable.login_logo;
  public static final int dot_unselected = R.drawable.dot_unselected;
  public static final int dot_selected = R.drawable.dot_selected;
  public static final int arrow_down = R.drawable.arrow_down;
  public static final int arrow_up = R.drawable.arrow_up;
  public static final int ic_notification = R.drawable.ic_notification;
}
