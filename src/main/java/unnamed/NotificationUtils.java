/*
 * Edits a list of notifications in place, newest first. add puts an item at the front after
 * removing every entry that areItemsTheSame matches, validate strips nulls, and markAllSeen flags
 * every entry.
 */
package unnamed;

import com.melrolor.rewardscore.models.CustomNotification;

import java.util.ArrayList;

/**
 * List operations on the stored notifications, newest first.
 */
public final class NotificationUtils {
  /**
   * A notification with an id already in the list replaces the old one.
   */
  public static void add(ArrayList<CustomNotification> notifications, CustomNotification notification) {
    // The loop walks backwards so that removing index i does not shift entries still to be
    // checked; every match is removed, not just the first.
    for (int i = notifications.size() - 1; i >= 0; i--) {
      if (notifications.get(i).areItemsTheSame(notification)) {
        notifications.remove(i);
      }
    }
    notifications.add(0, notification);
  }

  /**
   * Drops entries that did not parse into a notification.
   */
  public static void validate(ArrayList<CustomNotification> notifications) {
    notifications.removeIf(notification -> notification == null);
  }

  public static void markAllSeen(ArrayList<CustomNotification> notifications) {
    for (CustomNotification notification : notifications) {
      notification.setSeen(true);
    }
  }
}
