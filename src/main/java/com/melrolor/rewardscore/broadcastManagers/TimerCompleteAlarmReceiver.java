/*
 * Handles fired alarms, choosing the action by the tag carried in EXTRA_TEXT. The daily tag allows
 * up to seven runs. Each run shows a check-in notification if enabled, broadcasts a UI refresh,
 * increments the count and stores the next time one day ahead. After seven runs the alarm is
 * cancelled and the stored time is cleared. The restricted-user tag shows a notification that
 * opens the login screen.
 */
package com.melrolor.rewardscore.broadcastManagers;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;

import unnamed.AlarmScheduler;
import unnamed.AppUtils;
import unnamed.Logger2;
import unnamed.NotificationHelper;

public class TimerCompleteAlarmReceiver extends BroadcastReceiver {
    public static final String TAG = "TimerCompleteAlarmReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        String tag = intent.getStringExtra(Intent.EXTRA_TEXT);
        Logger2.log(TAG, "tag " + tag);
        // Tags other than the two cases are ignored.
        switch (tag) {
            case "everyday_notification":
                int totalAttempts = SharedPreferenceManager.getOpenCount();

                Logger2.log(TAG, "Alarm triggered: TAG_DAILY_SCHEDULE");
                Logger2.log(TAG, "Total Attempts: " + totalAttempts);

                // Counts 0 to 6 proceed. At count 6 the notification is numbered 7 and the count
                // becomes 7, so the next alarm takes the cancel branch.
                if (totalAttempts < 7) {
                    if (SharedPreferenceManager.isDailyNotificationEnabled()) {
                        NotificationHelper.showDailyNotification(context, context.getString(R.string.daily_check_in_available_title),
                                context.getString(R.string.daily_check_in_available_message), totalAttempts + 1);
                    }

                    // A local broadcast reaches only receivers in this process that are registered
                    // for update_ui_action.
                    Intent updateUIIntent = new Intent("update_ui_action");
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("update_daily_bonus_ui", true);
                    updateUIIntent.putExtras(bundle);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(updateUIIntent);

                    SharedPreferenceManager.incrementOpenCount();
                    // The time stored is device time plus one day and is flagged non-local, so
                    // BootReceiver subtracts the last sync time when re-arming after a reboot.
                    long nextAlarmTime = AppUtils.currentTimeMillis() + AlarmManager.INTERVAL_DAY;
                    SharedPreferenceManager.setNextCheckInTime(nextAlarmTime);
                    SharedPreferenceManager.setLocalCheckInTime(false);

                    Logger2.log(TAG, "System time: " + AppUtils.currentTimeMillis());
                    Logger2.log(TAG, "Server Time diff: " + SharedPreferenceManager.getLastSyncTime());
                    Logger2.log(TAG, "Next Check In Time: " + nextAlarmTime);
                    Logger2.log(TAG, "Next Check In Alarm Time: " + AppUtils.formatCountdown((nextAlarmTime - SharedPreferenceManager.getLastSyncTime())/1000));
                } else {
                    // Cancelling uses the same tag and code 103 as BootReceiver's scheduling.
                    // Storing 0 keeps BootReceiver from re-arming the alarm.
                    AlarmScheduler.cancel(context, "everyday_notification", 103);
                    SharedPreferenceManager.setNextCheckInTime(0L);
                }
                break;
            case "user_restricted":
                String title = context.getString(R.string.access_available_title);
                String message = context.getString(R.string.access_available_message);
                // Tapping the notification opens LoginActivity.
                Intent loginIntent = new Intent(context, LoginActivity.class);

                NotificationHelper.showIntentNotification(context, loginIntent, title, message);
                break;
        }
    }
}
