/*
 * Names the string keys under which app state is kept in default shared preferences. They are
 * compile-time constants, so every reader and writer of a setting uses one spelling. The class
 * holds no state and no methods; it fixes only the keys, never the type or unit of what is stored
 * under them.
 */
package unnamed;

/**
 * Keys of the default shared preferences. Each key is its name in lower case, so no two collide.
 */
public final class PrefKeys {
  /**
   * These verdict and status keys, together with DEVICE_RECOGNITION_VERDICT and LICENSE_VERDICT
   * below, hold stored results of device and app checks; only their keys are defined here.
   */
  public static final String APP_RECOGNITION_VERDICT = "app_recognition_verdict";
  public static final String AUTH_TOKEN = "auth_token";
  public static final String BASIC_INTEGRITY_STATUS = "basic_integrity_status";
  public static final String CTS_PROFILE_STATUS = "cts_profile_status";
  public static final String DEVICE_RECOGNITION_VERDICT = "device_recognition_verdict";
  public static final String FEATURE_RESTRICTIONS = "feature_restrictions";
  /**
   * The lettered keys keep their suffix in the stored value, e.g. FLAG_R2 is saved under
   * "flag_r2". Changing any value here strands data already saved under the old key, because reads
   * then look under the new one.
   */
  public static final String FLAG_B = "flag_b";
  public static final String FLAG_H = "flag_h";
  public static final String FLAG_P = "flag_p";
  public static final String FLAG_Q = "flag_q";
  public static final String FLAG_R = "flag_r";
  public static final String FLAG_R2 = "flag_r2";
  public static final String FLAG_W = "flag_w";
  public static final String FLAG_X = "flag_x";
  public static final String FLAG_Z = "flag_z";
  public static final String INT_C = "int_c";
  public static final String INT_S = "int_s";
  public static final String INVITE_TUTORIAL_SHOWN = "invite_tutorial_shown";
  /**
   * Each kind of notification has its own key, so each toggle is read and written on its own.
   */
  public static final String DAILY_NOTIFICATION_ENABLED = "daily_notification_enabled";
  public static final String IN_APP_NOTIFICATION_ENABLED = "in_app_notification_enabled";
  public static final String COMMISSION_NOTIFICATION_ENABLED = "commission_notification_enabled";
  /**
   * The time keys name when things happened; this class does not say whether the values are
   * seconds or milliseconds.
   */
  public static final String NEXT_CHECK_IN_TIME = "next_check_in_time";
  public static final String LOCAL_CHECK_IN_TIME = "local_check_in_time";
  public static final String LAST_SESSION_TIME = "last_session_time";
  public static final String LAST_SYNC_TIME = "last_sync_time";
  public static final String LAST_UPDATE_TIME = "last_update_time";
  public static final String LICENSE_VERDICT = "license_verdict";
  public static final String LOGIN_TYPE = "login_type";
  public static final String STORED_ID = "stored_id";
  public static final String LONG_B = "long_b";
  public static final String LONG_H = "long_h";
  public static final String LONG_J = "long_j";
  public static final String LONG_W = "long_w";
  public static final String LONG_Y = "long_y";
  public static final String OFFSET_COUNT = "offset_count";
  public static final String ONBOARDING_DONE = "onboarding_done";
  public static final String OPEN_COUNT = "open_count";
  public static final String REFERRAL_CODE = "referral_code";
  public static final String SECONDARY_STRING_P = "secondary_string_p";
  public static final String SECONDARY_TOKEN = "secondary_token";
  public static final String SESSION_ENTRY_G = "session_entry_g";
  public static final String SESSION_ENTRY_H = "session_entry_h";
  public static final String SESSION_ENTRY_I = "session_entry_i";
  public static final String SESSION_ENTRY_J = "session_entry_j";
  public static final String SESSION_ENTRY_K = "session_entry_k";
  public static final String SESSION_ENTRY_L = "session_entry_l";
  public static final String SESSION_ENTRY_M = "session_entry_m";
  public static final String SESSION_INT = "session_int";
  public static final String SESSION_STRING = "session_string";
  public static final String STRING_D = "string_d";
  public static final String STRING_J = "string_j";
  public static final String STRING_Q = "string_q";
  public static final String FIRST_RUN = "first_run";
  public static final String SHARE_NOTIFICATION_ENABLED = "share_notification_enabled";
  public static final String SHARE_REWARD_COINS = "share_reward_coins";
  public static final String WAITING_FOR_AVAILABILITY = "waiting_for_availability";
}
