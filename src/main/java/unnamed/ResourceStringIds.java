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
}
