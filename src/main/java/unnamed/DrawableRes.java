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
}
