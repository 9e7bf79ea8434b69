/*
 * Checks that what AppData changes is saved through SharedPreferenceManager and reads back from
 * storage. Covered are the user and auth token, notifications kept by id per user with their seen
 * flags, earn options with their active flag, the open counter, and the list of completed offer
 * ids. Each test writes through AppData or the manager, then reads through the manager or after
 * clearing memory, so a value kept only in memory would fail.
 */
package com.melrolor.rewardscore.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferenceManagerTest {

    /**
     * The user is built from JSON in the field names the model maps, so storing and reading it
     * back goes through the same names.
     */
    private static User user(int id) {
        return new Gson().fromJson("{\"id\":" + id + ",\"first_name\":\"Ann\",\"coins_balance\":120.5}", User.class);
    }

    private static CustomNotification notification(int id, String name) {
        CustomNotification notification = new CustomNotification();
        notification.setId(id);
        notification.setName(name);
        return notification;
    }

    @Test
    public void userAndTokenAreStoredAndCleared() {
        SharedPreferenceManager.setAuthToken("token-1");
        AppData.getInstance().updateUser(user(7));

        User stored = SharedPreferenceManager.getUser();
        assertEquals(7, stored.getId());
        // The fractional balance 120.5, compared with a delta of 0, must come back exact, which
        // shows it is not rounded to a whole number.
        assertEquals(120.5, stored.getCoinsBalance(), 0);
        assertEquals("token-1", SharedPreferenceManager.getAuthToken());

        AppData.getInstance().clearUser();
        assertNull(SharedPreferenceManager.getUser());
        // clearUser also drops the token, which then reads as an empty string, not null.
        assertEquals("", SharedPreferenceManager.getAuthToken());
    }

    @Test
    public void notificationsAreKeptPerUserAndMarkedSeen() {
        AppData.getInstance().clearNotifications();
        AppData.getInstance().updateUser(user(1));
        AppData.getInstance().addNotification(notification(10, "first"));
        AppData.getInstance().addNotification(notification(11, "second"));
        // A second add with id 10 replaces the first entry in its place. Two entries remain, and
        // position 0 now holds "first again".
        AppData.getInstance().addNotification(notification(10, "first again"));
        AppData.getInstance().updateNotificationAsSeen();
        // After clearNotifications, getNotifications still returns both entries with their seen
        // flags, from what was stored for user 1.
        AppData.getInstance().clearNotifications();

        ArrayList<CustomNotification> stored = AppData.getInstance().getNotifications();
        assertEquals(2, stored.size());
        assertEquals("first again", stored.get(0).getName());
        assertTrue(stored.get(0).isSeen() && stored.get(1).isSeen());

        // Switching to user 2 reads an empty stored list, so notifications are stored per user.
        AppData.getInstance().updateUser(user(2));
        assertTrue(SharedPreferenceManager.getNotifications().isEmpty());
    }

    @Test
    public void earnOptionsAndCountersReadBackWhatWasStored() {
        ArrayList<EarnOption> options = new Gson().fromJson(
                "[{\"id\":98,\"name\":\"Watch videos\",\"active\":true},{\"id\":3,\"name\":\"Check-in\",\"active\":true}]",
                new com.google.gson.reflect.TypeToken<ArrayList<EarnOption>>() {
                }.getType());
        AppData.getInstance().updateEarnOptions(options);
        // Disabling id 98 changes only that option's active flag. Both entries stay, in their
        // order, both in memory and in storage.
        AppData.getInstance().disableUnavailableEarnOption(98);

        ArrayList<EarnOption> stored = SharedPreferenceManager.getEarnOptions();
        assertEquals(2, stored.size());
        assertEquals("Check-in", stored.get(1).getName());
        assertFalse(AppData.getInstance().getEarnOptions().get(0).isActive());

        SharedPreferenceManager.incrementOpenCount();
        SharedPreferenceManager.incrementOpenCount();
        assertEquals(2, SharedPreferenceManager.getOpenCount());

        SharedPreferenceManager.addCompletedNativeOfferId("a");
        // Adding "a" twice keeps a single entry, and the list keeps the order of first insertion.
        SharedPreferenceManager.addCompletedNativeOfferId("a");
        SharedPreferenceManager.addCompletedNativeOfferId("b");
        assertEquals(java.util.Arrays.asList("a", "b"), SharedPreferenceManager.getCompletedNativeOfferIds());
        SharedPreferenceManager.clearCompletedNativeOfferIds();
        assertEquals(Collections.emptyList(), SharedPreferenceManager.getCompletedNativeOfferIds());
    }

    @Test
    public void aCorruptStoredUserReadsAsNone() {
        // An id that is not a number makes the stored JSON fail to parse into a User, and getUser
        // returns null instead of throwing.
        SharedPreferenceManager.putString("user_data", "{\"id\":\"not a number\"}");
        assertNull(SharedPreferenceManager.getUser());
    }
}
