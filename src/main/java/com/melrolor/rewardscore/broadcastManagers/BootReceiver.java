/*
 * Re-arms the daily check-in alarm after the device restarts, because alarms do not survive a
 * reboot, and then tells AppNavigator that boot has completed.
 */
package com.melrolor.rewardscore.broadcastManagers;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrolor.rewardscore.managers.SharedPreferenceManager;

import unnamed.AlarmScheduler;
import unnamed.AppNavigator;
import unnamed.Logger2;

public class BootReceiver extends BroadcastReceiver {
    public static final String TAG = "BootReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(TAG, "onReceive: " + intent);

        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            long nextCheckInTime = SharedPreferenceManager.getNextCheckInTime();
            // Zero means no check-in is pending; TimerCompleteAlarmReceiver stores 0 once it
            // cancels the alarm.
            if (nextCheckInTime > 0) {
                // When the stored time is not flagged as local, the last sync time is subtracted.
                // For example, a stored 1,000,000 with a last sync time of 200,000 gives a trigger
                // of 800,000.
                long triggerAtMillis = !SharedPreferenceManager.isLocalCheckInTime()
                        ? nextCheckInTime - SharedPreferenceManager.getLastSyncTime() : nextCheckInTime;
                // The tag and request code 103 match those TimerCompleteAlarmReceiver uses to
                // identify and cancel this alarm.
                AlarmScheduler.scheduleRepeating(context, triggerAtMillis, AlarmManager.INTERVAL_DAY,
                        "everyday_notification", 103);
            }

            Logger2.info(TAG, "BOOT RECEIVER CALLED ");
            AppNavigator.getInstance().onBootCompleted(context);
        }
    }
}
