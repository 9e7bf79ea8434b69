package unnamed;

import com.melrolor.rewardscore.R;

/**
 * String resource ids.
 */
public abstract class ResourceStringIds {
  public static final int label_commission = R.string.label_commission;
  public static final int label_reversal = R.string.label_reversal;
  public static final int task_complete_message = R.string.task_complete_message;
  public static final int task_complete_title = R.string.task_complete_title;
  public static final int task_ends_in_message = R.string.task_ends_in_message;
  public static final int task_ends_in_title = R.string.task_ends_in_title;
  public static final int task_expired_title = R.string.task_expired_title;
  public static final int task_starts_in_message = R.string.task_starts_in_message;
  public static final int task_starts_in_title = R.string.task_starts_in_title;
  public static final int terms_of_service = R.string.terms_of_service;
  public static final int access_available_message = R.string.access_available_message;
  public static final int access_available_title = R.string.access_available_title;
  public static final int app_name = R.string.app_name;
  public static final int app_samurai_app_token = R.string.app_samurai_app_token;
  public static final int daily_check_in_available_message = R.string.daily_check_in_available_message;
  public static final int daily_check_in_available_title = R.string.daily_check_in_available_title;
  public static final int faq_how_does_it_work = R.string.faq_how_does_it_work;
  public static final int faq_why_i_didnt_get_reward = R.string.faq_why_i_didnt_get_reward;
  public static final int faq_why_inviting = R.string.faq_why_inviting;
  public static final int generic_error = R.string.generic_error;
  public static final int invite_message_v2 = R.string.invite_message_v2;
  public static final int invite_restriction_expires_at = R.string.invite_restriction_expires_at;
  public static final int no_payouts_yet = R.string.no_payouts_yet;
  public static final int rewards_list1_message = R.string.rewards_list1_message;
  public static final int rewards_list2_message = R.string.rewards_list2_message;
  public static final int verification_code_available_in = R.string.verification_code_available_in;
  public static final int verification_code_limit_reached = R.string.verification_code_limit_reached;
  public static final int verification_code_resent = R.string.verification_code_resent;
  public static final int verification_confirmation_toast = R.string.verification_confirmation_toast;
  public static final int verification_dialog_add_num_state_btn = R.string.verification_dialog_add_num_state_btn;
  public static final int verification_dialog_add_num_state_msg = R.string.verification_dialog_add_num_state_msg;
  public static final int verification_dialog_add_num_state_title = R.string.verification_dialog_add_num_state_title;
  public static final int verification_dialog_code_state_btn = R.string.verification_dialog_code_state_btn;
  public static final int verification_dialog_code_state_msg = R.string.verification_dialog_code_state_msg;
  public static final int verification_dialog_code_state_placeholder = R.string.verification_dialog_code_state_placeholder;
  public static final int verification_dialog_code_state_resend = R.string.verification_dialog_code_state_resend;
  public static final int verification_dialog_edit_num_state_msg = R.string.verification_dialog_edit_num_state_msg;
  public static final int verification_dialog_edit_num_state_title = R.string.verification_dialog_edit_num_state_title;
  public static final int verification_dialog_edit_number_btn = R.string.verification_dialog_edit_number_btn;
  public static final int verification_dialog_num_state_placeholder = R.string.verification_dialog_num_state_placeholder;
  public static final int verification_dialog_pending_sms_code_state_msg = R.string.verification_dialog_pending_sms_code_state_msg;
  public static final int verification_dialog_pending_sms_code_state_title = R.string.verification_dialog_pending_sms_code_state_title;
  public static final int verification_dialog_verify_num_state_btn = R.string.verification_dialog_verify_num_state_btn;
  public static final int verification_dialog_verify_num_state_msg = R.string.verification_dialog_verify_num_state_msg;
  public static final int verification_dialog_verify_num_state_title = R.string.verification_dialog_verify_num_state_title;
  public static final int verification_invalid_code = R.string.verification_invalid_code;
  public static final int verification_invalid_number = R.string.verification_invalid_number;
  public static final int verification_number_updated_toast = R.string.verification_number_updated_toast;
  public static final int verification_standard_input_validation_msg = R.string.verification_standard_input_validation_msg;
  // Login and onboarding (appA).
  public static final int no_internet_connection = R.string.no_internet_connection;
  public static final int agree_to_ours = R.string.agree_to_ours;
  public static final int cashOut_logo_transition = R.string.cashOut_logo_transition;
  public static final int facebook_transition = R.string.facebook_transition;
  public static final int google_transition = R.string.google_transition;
  public static final int find_out_more_button_transition = R.string.find_out_more_button_transition;
  public static final int available_in = R.string.available_in;
  public static final int expired = R.string.expired;
  public static final int expires_in = R.string.expires_in;
  public static final int no_offers_available = R.string.no_offers_available;
  public static final int top_picks = R.string.top_picks;
  public static final int notification_offer_msg = R.string.notification_offer_msg;
  public static final int rate_us_later = R.string.rate_us_later;
  public static final int rate_us_message = R.string.rate_us_message;
  public static final int rate_us_now = R.string.rate_us_now;
  public static final int rate_us_title = R.string.rate_us_title;
  public static final int share = R.string.share;
  public static final int share_dialog_title_reward = R.string.share_dialog_title_reward;
  public static final int starts_in = R.string.starts_in;
  public static final int video_unavailable_message = R.string.video_unavailable_message;
  public static final int video_unavailable_title = R.string.video_unavailable_title;
}
