/*
 * Counts the notifications whose isSeen is false; a null list gives 0, and three entries with one
 * seen give 2.
 */
package unnamed;

import com.melrolor.rewardscore.models.CustomNotification;

import java.util.ArrayList;

public final class NotificationCounter {
    public static int countUnseen(ArrayList<CustomNotification> notifications) {
        int count = 0;
        if (notifications == null) {
            return 0;
        }
        for (CustomNotification notification : notifications) {
            if (!notification.isSeen()) {
                count++;
            }
        }
        return count;
    }
}
