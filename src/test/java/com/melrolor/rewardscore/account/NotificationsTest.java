/*
 * Robolectric tests that drive the app's notification paths from the outside: a boot broadcast
 * that reschedules a repeating daily alarm, MainActivity launches carrying notification extras,
 * and a Firebase messaging event delivered to the service the manifest declares. Each test acts on
 * the real application, then idles the main looper so posted work runs before it reads the shadows
 * of AlarmManager, NotificationManager, dialogs and started activities. State is shared through
 * SharedPreferenceManager and the AppData singleton, so each test writes the preferences it relies
 * on before it acts. The deliver helper feeds the pushed messages to the third test.
 */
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
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.gson.Gson;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.activity.SettingsActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.Offer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import unnamed.OfferDetailsDialog;
import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void bootReschedulesTheDailyAlarmWhichNotifiesSevenDays() throws Exception {
        // A first boot with no check-in time stored must schedule nothing, which shows that the
        // alarm depends only on the stored preferences.
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        // One hour ahead, so the trigger time is still in the future when the boot receiver reads
        // it.
        long at = System.currentTimeMillis() + 3_600_000;
        SharedPreferenceManager.setNextCheckInTime(at);
        SharedPreferenceManager.setLocalCheckInTime(true);
        // Both preferences are written before this second boot, so the receiver now finds a
        // check-in time to schedule against.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // The alarm fires at exactly the stored time and repeats once a day.
        assertEquals(at, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());

        // Each pass fires the alarm's PendingIntent by hand to stand for one day, with the daily
        // preference turned off only on day 3.
        for (int day = 1; day <= 7; day++) {
            // Cleared first so that id 1000 below can only match a notification posted by this
            // firing.
            notifications.cancelAll();
            SharedPreferenceManager.setDailyNotificationEnabled(day != 3);
            alarm.operation.send();
            shadowOf(Looper.getMainLooper()).idle();
            // The open count still rises on day 3, so firings are counted even when no
            // notification is shown.
            assertEquals(day, SharedPreferenceManager.getOpenCount());
            Notification shown = shadowOf(notifications).getNotification(1000);
            if (day == 3) {
                assertNull(shown);
                continue;
            }
            Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
            // The tap opens MainActivity with the day number as an extra, so on day 5 the extra
            // reads 5.
            assertEquals(day, opens.getIntExtra("daily_notification_day", 0));
        }
        // An eighth firing ends the series: nothing is posted, the check-in time is reset to 0 and
        // the alarm is cancelled.
        notifications.cancelAll();
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(1000));
        assertEquals(0, SharedPreferenceManager.getNextCheckInTime());
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
    }

    @Test
    public void notificationIntentsOpenMainAndActOnTheirExtras() throws Exception {
        // A fresh email gives a new account and auth token for this test.
        TestBackend.signIn(Steps.newEmail(), "Noa");
        String token = SharedPreferenceManager.getAuthToken();
        // The first offer the backend lists is parsed with Gson, so the extra is a real Offer
        // instance.
        Offer offer = new Gson().fromJson(Steps.call("GET", "/offers/all?auth_token=" + token, null)
                .getAsJsonArray("data").get(0), Offer.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("notification_intent", true).putExtra("notification_native_offer", offer);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity answers the offer extra by showing OfferDetailsDialog, which it tags with
        // the class's simple name.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(OfferDetailsDialog.class.getSimpleName()));

        CustomNotification earned = new Gson().fromJson("{\"id\":7,\"name\":\"coins_earned.completion\"}", CustomNotification.class);
        Intent share = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("notification_intent", true)
                .putExtra("notification_id", 1001).putExtra("share_activity_notification", earned);
        // commit writes the preference at once, so the activity built next already sees sharing
        // turned off.
        SharedPreferenceManager.getPreferencesDefault().edit().putBoolean(PrefKeys.SHARE_NOTIFICATION_ENABLED, false).commit();
        // Reset so that getLatestDialog only reports dialogs from the launches below.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // With sharing turned off, the share notification shows no AlertDialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        SharedPreferenceManager.getPreferencesDefault().edit().putBoolean(PrefKeys.SHARE_NOTIFICATION_ENABLED, true).commit();
        MainActivity shared = Robolectric.buildActivity(MainActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pressing the dialog's positive button opens a chooser that wraps an ACTION_SEND intent.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(shared).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /** Firebase starts the service declared for its messaging event, with the message's data. */
    private static void deliver(int id) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Message data arrives as string extras, so the id is turned into a string and earn_data
        // stays a JSON string.
        Intent event = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName())
                .putExtra("id", String.valueOf(id)).putExtra("name", "coins_earned.completion")
                .putExtra("earn_data", "{\"type\":\"completion\",\"coins_amount\":120,\"earn_option\":{\"name\":\"Quiz\"}}");
        // The handling service is resolved from the manifest by the messaging action within this
        // package, rather than named in the test.
        String service = app.getPackageManager().resolveService(event, 0).serviceInfo.name;
        // create must run before startCommand, and idling for one second lets work the service
        // posted with a delay run.
        Robolectric.buildService(Class.forName(service).asSubclass(Service.class), event).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aPushedRewardIsNotifiedAndListedUnlessSettingsTurnNotificationsOff() throws Exception {
        // Signs in a fresh account and opens the main screen before any message arrives.
        TestBackend.signIn(Steps.newEmail(), "Ada");
        MainActivity main = Steps.main();
        // The list is cleared so the badge can only count the one message delivered below.
        AppData.getInstance().clearNotifications();
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        deliver(7);
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        assertEquals(1, shown.size());
        // The title is built from the earn option's name in earn_data.
        assertEquals("Coins Earned: Quiz", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        shown.get(0).contentIntent.send();
        // The PendingIntent starts its activity from the application context, so the tap intent is
        // read from the application's shadow.
        Intent tap = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity opened = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // The delivered message was also added to the list, so the badge reads 1.
        assertEquals("1", opened.notificationCountView.getText().toString());
        opened.findViewById(R.id.notificationIconLayout).performClick();
        RecyclerView list = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.notificationsRecyclerView);
        // Measure and layout are needed before the RecyclerView binds any rows whose titles can be
        // read.
        list.measure(0, 0);
        list.layout(0, 0, 500, 1000);
        assertEquals(List.of("Quiz"), Steps.texts(list, R.id.textViewNotificationTitle));

        main.navigationView.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The in-app switch starts on, so this click turns it off, which is what stops the second
        // message.
        settings.findViewById(R.id.layoutInAppNotification).performClick();
        notifications.cancelAll();
        deliver(8);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }
}
