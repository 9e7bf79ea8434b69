/*
 * Keeps one process-wide cache of the signed-in user, earn categories, earn options, in-house
 * tasks, network offerwalls and notifications, each backed by SharedPreferenceManager. Getters
 * fill the cache lazily from storage. Update methods replace the in-memory value and persist it,
 * and for the option lists they also register it with OfferwallRegistry. The four list fields
 * treat an empty list as not yet loaded, while notifications and user use null for that. Changes
 * to earn options or the user also fire an Analytics event.
 */
package com.melrolor.rewardscore.models;

import androidx.annotation.NonNull;

import com.melrolor.rewardscore.managers.SharedPreferenceManager;

import java.util.ArrayList;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.Logger2;
import unnamed.NotificationUtils;
import unnamed.OfferwallRegistry;

public class AppData {

    public static final String TAG = "AppData";
    /**
     * Created on the first getInstance call and reused after that; the shown code never sets it
     * back to null, so stale data has to be dropped through the clear methods.
     */
    private static AppData instance;

    private User user;
    private ArrayList<EarnCategory> earnCategories = new ArrayList<>();
    private ArrayList<EarnOption> earnOptions = new ArrayList<>();
    private ArrayList<InHouseTask> inHouseTasks = new ArrayList<>();
    private ArrayList<NetworkOfferwall> networkOfferwalls = new ArrayList<>();
    /**
     * Null, not empty, marks notifications as not yet read from storage; clearNotifications
     * returns to this state so the next read reloads them.
     */
    private ArrayList<CustomNotification> notifications = null;

    public static AppData getInstance() {
        if (instance == null) {
            instance = new AppData();
        }

        return instance;
    }

    /**
     * Loads the stored list first if needed, so the new entry joins the saved history rather than
     * an empty list, then writes the whole list back.
     */
    public void addNotification(CustomNotification notification) {
        if (notifications == null) {
            getNotifications();
        }

        NotificationUtils.add(notifications, notification);
        SharedPreferenceManager.saveNotifications(notifications);
    }

    /**
     * Drops only the in-memory copy; stored notifications stay and come back on the next
     * getNotifications call.
     */
    public void clearNotifications() {
        notifications = null;
    }

    /**
     * Removes the user from memory and from storage, and clears the auth token with it.
     */
    public void clearUser() {
        Logger2.info(TAG, "Cleared User & Auth Token");
        user = null;
        SharedPreferenceManager.saveUser(null);
        SharedPreferenceManager.setAuthToken(null);
    }

    /**
     * Reads the fields directly rather than through the getters, so a list that has not been
     * loaded from storage yet is passed as the empty list.
     */
    public void disableUnavailableEarnOption(int earnOptionId) {
        OfferwallRegistry.disableUnavailable(earnOptions, earnOptionId);
        OfferwallRegistry.disableUnavailable(networkOfferwalls, earnOptionId);
        OfferwallRegistry.disableUnavailable(inHouseTasks, earnOptionId);

        Analytics.track(AnalyticsEvent.EARN_OPTION_UPDATED);
    }

    @NonNull
    public ArrayList<EarnCategory> getEarnCategories() {
        // Empty means not loaded, so storage is read again on every call while the list stays
        // empty; a null from storage keeps the current empty list, and callers get that instead of
        // null.
        if (earnCategories.isEmpty()) {
            ArrayList<EarnCategory> earnCategories = SharedPreferenceManager.getEarnCategories();
            if (earnCategories != null) {
                this.earnCategories = earnCategories;
            }
        }
        return earnCategories;
    }

    @NonNull
    public ArrayList<EarnOption> getEarnOptions() {
        if (earnOptions.isEmpty()) {
            ArrayList<EarnOption> earnOptions = SharedPreferenceManager.getEarnOptions();
            if (earnOptions != null) {
                this.earnOptions = earnOptions;
            }
        }

        return earnOptions;
    }

    @NonNull
    public ArrayList<InHouseTask> getInHouseTasks() {
        if (inHouseTasks.isEmpty()) {
            ArrayList<InHouseTask> inHouseTasks = SharedPreferenceManager.getInHouseTasks();
            if (inHouseTasks != null) {
                this.inHouseTasks = inHouseTasks;
            }
        }
        return inHouseTasks;
    }

    @NonNull
    public ArrayList<NetworkOfferwall> getNetworkOfferwalls() {
        if (networkOfferwalls.isEmpty()) {
            ArrayList<NetworkOfferwall> networkOfferwalls = SharedPreferenceManager.getNetworkOfferwalls();
            if (networkOfferwalls != null) {
                this.networkOfferwalls = networkOfferwalls;
            }
        }
        return networkOfferwalls;
    }

    @NonNull
    public ArrayList<CustomNotification> getNotifications() {
        // Unlike the list getters, the stored list goes through NotificationUtils.validate and is
        // cached even when empty, so storage is not read again until clearNotifications.
        if (notifications == null) {
            ArrayList<CustomNotification> notifs = SharedPreferenceManager.getNotifications();
            NotificationUtils.validate(notifs);
            notifications = notifs;
        }

        return notifications;
    }

    public User getUser() {
        // Returns null when neither memory nor storage holds a user.
        if (user == null) {
            User storedUser = SharedPreferenceManager.getUser();
            if (storedUser != null) {
                user = storedUser;
            }
        }

        return user;
    }

    /**
     * Replaces and persists the categories without the null check that the other update methods
     * make.
     */
    public void updateEarnCategories(@NonNull ArrayList<EarnCategory> earnCategories) {
        this.earnCategories = earnCategories;
        SharedPreferenceManager.saveEarnCategories(this.earnCategories);
    }

    public void updateEarnOptions(ArrayList<EarnOption> earnOptions) {
        // A null argument leaves the cached options, the registry and storage as they were, and no
        // event is sent.
        if (earnOptions == null) {
            return;
        }

        this.earnOptions = earnOptions;
        OfferwallRegistry.registerEarnOptions(this.earnOptions);

        SharedPreferenceManager.saveEarnOptions(this.earnOptions);

        Analytics.track(AnalyticsEvent.EARN_OPTION_UPDATED);
    }

    public void updateInHouseTasks(ArrayList<InHouseTask> inHouseTasks) {
        if (inHouseTasks != null) {
            this.inHouseTasks = inHouseTasks;
            OfferwallRegistry.registerInHouseTasks(this.inHouseTasks);
            // An empty list is kept in memory and registered but not saved; because the getter
            // treats empty as unloaded, the next getInHouseTasks call reloads the last saved
            // tasks.
            if (!this.inHouseTasks.isEmpty()) {
                SharedPreferenceManager.saveInHouseTasks(this.inHouseTasks);
            }
        }
    }

    public void updateNetworkOfferwalls(ArrayList<NetworkOfferwall> networkOfferwalls) {
        if (networkOfferwalls != null) {
            this.networkOfferwalls = networkOfferwalls;
            OfferwallRegistry.registerNetworkOfferwalls(this.networkOfferwalls);
            if (!this.networkOfferwalls.isEmpty()) {
                SharedPreferenceManager.saveNetworkOfferwalls(this.networkOfferwalls);
            }
        }
    }

    public void updateNotificationAsSeen() {
        if (notifications == null) {
            getNotifications();
        }

        // Marks every entry seen through NotificationUtils and saves the whole list back.
        NotificationUtils.markAllSeen(notifications);
        SharedPreferenceManager.saveNotifications(notifications);
    }

    /**
     * Saves the user straight away and fires USER_UPDATED.
     */
    public void updateUser(@NonNull User user) {
        this.user = user;
        SharedPreferenceManager.saveUser(this.user);

        Analytics.track(AnalyticsEvent.USER_UPDATED);
    }

}
