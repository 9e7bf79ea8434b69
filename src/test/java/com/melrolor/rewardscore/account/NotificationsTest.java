package com.melrolor.rewardscore.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.Offer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import unnamed.OfferDetailsDialog;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void bootReschedulesTheDailyAlarmWhichNotifiesSevenDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        long at = System.currentTimeMillis() + 3_600_000;
        SharedPreferenceManager.setNextCheckInTime(at);
        SharedPreferenceManager.setLocalCheckInTime(true);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(at, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        for (int day = 1; day <= 7; day++) {
            notifications.cancelAll();
            SharedPreferenceManager.setDailyNotificationEnabled(day != 3);
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(day, SharedPreferenceManager.getOpenCount());
            Notification shown = shadowOf(notifications).getNotification(1000);
            if (day == 3) {
                assertNull(shown);
                continue;
            }
            Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
            assertEquals(day, opens.getIntExtra("daily_notification_day", 0));
        }
        notifications.cancelAll();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(1000));
        assertEquals(0, SharedPreferenceManager.getNextCheckInTime());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void notificationIntentsOpenMainAndActOnTheirExtras() throws Exception {
        TestBackend.signIn(Steps.newEmail(), "Noa");
        String token = SharedPreferenceManager.getAuthToken();
        Offer offer = new Gson().fromJson(Steps.call("GET", "/offers/all?auth_token=" + token, null)
                .getAsJsonArray("data").get(0), Offer.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("notification_intent", true).putExtra("notification_native_offer", offer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(OfferDetailsDialog.class.getSimpleName()));

        CustomNotification earned = new Gson().fromJson("{\"id\":7,\"name\":\"coins_earned.completion\"}", CustomNotification.class);
        Intent share = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notification_intent", true)
                .putExtra("notification_id", 1001).putExtra("share_activity_notification", earned);
        SharedPreferenceManager.getPreferencesDefault().edit().putBoolean(PrefKeys.SHARE_NOTIFICATION_ENABLED, false).commit();
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        SharedPreferenceManager.getPreferencesDefault().edit().putBoolean(PrefKeys.SHARE_NOTIFICATION_ENABLED, true).commit();
        MainActivity shared = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(shared).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }
}
