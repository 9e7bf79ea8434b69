/*
 * Builds a broadcast PendingIntent for TimerCompleteAlarmReceiver and hands it to AlarmManager,
 * either to set a repeating wall-clock wake-up alarm or to cancel one. The PendingIntent is built
 * from the request code and tag. Cancel finds the alarm only through a matching PendingIntent
 * built the same way, so scheduling and cancelling must pass the same values.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.melrolor.rewardscore.broadcastManagers.TimerCompleteAlarmReceiver;

/**
 * Schedules and cancels the alarms that TimerCompleteAlarmReceiver dispatches on; the tag goes in
 * EXTRA_TEXT, and a tag with its request code names one alarm.
 */
public final class AlarmScheduler {
    /**
     * Set once the daily check-in alarm has been scheduled in this process.
     */
    public static boolean scheduled;

    private AlarmScheduler() {
    }

    /**
     * Repeats every intervalMillis from triggerAtMillis (wall-clock time), replacing an alarm with
     * the same tag and request code.
     */
    public static void scheduleRepeating(Context context, long triggerAtMillis, long intervalMillis, String tag, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // getSystemService can return null; then nothing is scheduled and no error is raised.
        if (alarmManager != null) {
            // RTC_WAKEUP fires at wall-clock time and wakes the device. For example, a trigger at
            // now plus 60000 with an interval of 86400000 fires in a minute and then once a day.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, triggerAtMillis, intervalMillis, pendingIntent(context, tag, requestCode));
        }
    }

    public static void cancel(Context context, String tag, int requestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent(context, tag, requestCode));
        }
    }

    private static PendingIntent pendingIntent(Context context, String tag, int requestCode) {
        Intent intent = new Intent(context, TimerCompleteAlarmReceiver.class);
        intent.putExtra(Intent.EXTRA_TEXT, tag);
        // FLAG_UPDATE_CURRENT makes an existing matching PendingIntent take the newest tag extra
        // instead of keeping its old one. FLAG_IMMUTABLE keeps the receiver from altering the
        // intent.
        return PendingIntent.getBroadcast(context, requestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
