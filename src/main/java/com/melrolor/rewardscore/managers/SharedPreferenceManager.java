/*
 * Gives static access to two Android SharedPreferences stores. One is a private file named by
 * BREAD_CRUMB_PREFERENCES_NAME, which holds one Gson-serialized BreadCrumb per timestamp key. The
 * other is the app's default preferences, which hold every other setting, flag, token and cached
 * model. Writes go through Editor.apply, which updates memory at once and writes to disk in the
 * background, so a read right after a write sees the new value. Lists and objects are stored as
 * Gson JSON under fixed string keys and parsed back with a TypeToken. Every accessor looks up its
 * store through AppContext on each call, so AppContext must hold a context before the first use.
 */
package com.melrolor.rewardscore.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.BreadCrumb;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.EarnCategory;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.FeatureRestriction;
import com.melrolor.rewardscore.models.InHouseTask;
import com.melrolor.rewardscore.models.NetworkOfferwall;
import com.melrolor.rewardscore.models.User;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.AppContext;
import unnamed.AppUtils;
import unnamed.ErrorReporter;
import unnamed.IntegrityVerifier;
import unnamed.Logger2;
import unnamed.PrefKeys;

public abstract class SharedPreferenceManager {
    public static final String LOG_TAG = "SharedPreferenceManager";

    /**
     * Not final; reassigning it makes getBreadCrumbPreferences open a different file.
     */
    public static String BREAD_CRUMB_PREFERENCES_NAME = "BREAD_CRUMB";

    public static SharedPreferences getBreadCrumbPreferences() {
        // The crumb store is private to the app, and every crumb method opens it through this
        // call.
        return AppContext.getContext().getSharedPreferences(
                BREAD_CRUMB_PREFERENCES_NAME,
                Context.MODE_PRIVATE);
    }

    public static void saveBreadCrumb(BreadCrumb breadCrumb) {
        SharedPreferences preferences = getBreadCrumbPreferences();

        Gson gson = new Gson();
        // Serialized with its declared class, and the JSON string becomes the stored value.
        String json = gson.toJson(breadCrumb, BreadCrumb.class);
        // The timestamp is taken as seconds. It is converted to milliseconds only to format the
        // log, for example 5 becomes 5000 ms.
        Logger2.log("BDTest", "Saving...  TYPE: " + breadCrumb.getType() + " TIMESTAMP: " + new Timestamp(TimeUnit.SECONDS.toMillis(breadCrumb.getTimeStamp())));

        // The key is the timestamp in seconds as text, so a second crumb saved with the same
        // second replaces the first.
        preferences.edit().putString(breadCrumb.getTimeStamp() + "", json).apply();
    }

    public static void removeBreadCrumb(long timeStamp, String type) {
        SharedPreferences preferences = getBreadCrumbPreferences();
        Logger2.log("BDTest", "BREADCRUMB REMOVED:  TYPE: " + type + " TIMESTAMP: " + new Timestamp(TimeUnit.SECONDS.toMillis(timeStamp)));
        // Removes only by timestamp key. The type is used just for the log.
        preferences.edit().remove(timeStamp + "").apply();
    }

    public static ArrayList<BreadCrumb> getBreadCrumbs() {
        SharedPreferences preferences = getBreadCrumbPreferences();

        Gson gson = new Gson();
        // Reads every entry of the crumb file, so any value stored there is expected to be
        // BreadCrumb JSON.
        Map<String, ?> map = preferences.getAll();
        // Sized to the entry count. No sorting is done, so crumbs come back in map order, not in
        // time order.
        ArrayList<BreadCrumb> breadCrumbs = new ArrayList<>(map.size());

        for (Map.Entry<String, ?> entry : map.entrySet()) {
            // Text that is not valid JSON makes Gson throw JsonSyntaxException, which is not
            // caught here.
            BreadCrumb breadCrumb = gson.fromJson(entry.getValue().toString(), BreadCrumb.class);
            breadCrumbs.add(breadCrumb);
        }

        return breadCrumbs;
    }

    public static void saveLastSessionTime() {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        // Stores the device time in milliseconds as returned by AppUtils.
        editor.putLong(PrefKeys.LAST_SESSION_TIME, AppUtils.currentTimeMillis());
        editor.apply();
        Logger2.log(LOG_TAG, "Store Last Session Time : " + AppUtils.currentTimeMillis());
    }

    public static void clearSession() {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        // The token and session string are set to empty and the int to 0 rather than removed, so
        // their getters return the same values as when nothing was stored.
        editor.putString(PrefKeys.AUTH_TOKEN, "");
        editor.putString(PrefKeys.SESSION_STRING, "");
        editor.putInt(PrefKeys.SESSION_INT, 0);
        // The seven lettered session entries are removed outright. The stored user, the
        // token-expired flag and the cached lists are left as they are.
        editor.remove(PrefKeys.SESSION_ENTRY_G);
        editor.remove(PrefKeys.SESSION_ENTRY_H);
        editor.remove(PrefKeys.SESSION_ENTRY_I);
        editor.remove(PrefKeys.SESSION_ENTRY_J);
        editor.remove(PrefKeys.SESSION_ENTRY_K);
        editor.remove(PrefKeys.SESSION_ENTRY_L);
        editor.remove(PrefKeys.SESSION_ENTRY_M);
        editor.apply();
    }

    /**
     * Generic setter, also used by setOffsetCount.
     */
    public static void putInt(String key, int value) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static int getInt(String key) {
        SharedPreferences preferences = getPreferencesDefault();
        // An unset key reads 0. A key stored as another type makes SharedPreferences throw
        // ClassCastException.
        return preferences.getInt(key, 0);
    }

    public static void setOpenCount(int count) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PrefKeys.OPEN_COUNT, count);
        editor.apply();
    }

    public static int getOpenCount() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getInt(PrefKeys.OPEN_COUNT, 0);
    }

    public static void incrementOpenCount() {
        // Reads and then writes through separate calls, for example 3 becomes 4.
        setOpenCount(getOpenCount() + 1);
    }

    public static void setOffsetCount(int count) {
        // Goes through the generic putInt and getInt, unlike the open count, which reads its key
        // directly.
        putInt(PrefKeys.OFFSET_COUNT, count);
    }

    public static int getOffsetCount() {
        return getInt(PrefKeys.OFFSET_COUNT);
    }

    public static void setOnboardingDone(boolean isDone) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.ONBOARDING_DONE, isDone);
        editor.apply();
    }

    public static boolean isOnboardingDone() {
        SharedPreferences preferences = getPreferencesDefault();
        // Unset reads false.
        return preferences.getBoolean(PrefKeys.ONBOARDING_DONE, false);
    }

    public static void setSecondaryStringP(String value) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeys.SECONDARY_STRING_P, value);
        editor.apply();
    }

    public static void setFlagP(boolean flagP) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.FLAG_P, flagP);
        editor.apply();
    }

    public static boolean isFlagP() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getBoolean(PrefKeys.FLAG_P, false);
    }

    public static void setFlagH(boolean flagH) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.FLAG_H, flagH);
        editor.apply();
    }

    public static boolean isFlagH() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getBoolean(PrefKeys.FLAG_H, false);
    }

    public static void setLongH(long longH) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PrefKeys.LONG_H, longH);
        editor.apply();
    }

    public static long getLongJ() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getLong(PrefKeys.LONG_J, 0);
    }

    public static void setLongJ(long longJ) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PrefKeys.LONG_J, longJ);
        editor.apply();
    }

    public static long getLongH() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getLong(PrefKeys.LONG_H, 0);
    }

    public static void setLongW(long longW) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PrefKeys.LONG_W, longW);
        editor.apply();
    }

    public static long getLongW() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getLong(PrefKeys.LONG_W, 0);
    }

    public static void setLongY(long longY) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PrefKeys.LONG_Y, longY);
        editor.apply();
    }

    public static long getLongY() {
        try {
            SharedPreferences preferences = getPreferencesDefault();
            return preferences.getLong(PrefKeys.LONG_Y, 0);
        } catch (ClassCastException ignored) {
            return 0;
        }
    }

    public static boolean isFlagR() {
        SharedPreferences preferences = getPreferencesDefault();
        // Unset reads true, as do FLAG_X and FLAG_Q. The other lettered flags here read false when
        // unset.
        return preferences.getBoolean(PrefKeys.FLAG_R, true);
    }

    public static void setFlagR(boolean flagR) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.FLAG_R, flagR);
        editor.apply();
    }

    public static boolean isFlagX() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getBoolean(PrefKeys.FLAG_X, true);
    }

    public static void setFlagR2(boolean flagR2) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.FLAG_R2, flagR2);
        editor.apply();
    }

    public static boolean isFlagR2() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getBoolean(PrefKeys.FLAG_R2, false);
    }

    public static void setFlagX(boolean flagX) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.FLAG_X, flagX);
        editor.apply();
    }

    public static void setFlagQ(boolean flagQ) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.FLAG_Q, flagQ);
        editor.apply();
    }

    public static boolean isFlagQ() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getBoolean(PrefKeys.FLAG_Q, true);
    }

    public static void setFlagZ(boolean flagZ) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.FLAG_Z, flagZ);
        editor.apply();
    }

    public static boolean isFlagZ() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getBoolean(PrefKeys.FLAG_Z, false);
    }

    public static void setFlagW(boolean flagW) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.FLAG_W, flagW);
        editor.apply();
    }

    public static boolean isFlagW() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getBoolean(PrefKeys.FLAG_W, false);
    }

    /**
     * Read by SplashActivity. FLAG_W is what LoginActivity.navigateToMain sets true at every sign-in
     * (it sets ONBOARDING_DONE false at the same moment), so a signed-in user reaches Main on the
     * next start.
     */
    public static boolean isOnboardingComplete() {
        return isFlagW();
    }

    public static void setIntC(int intC) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PrefKeys.INT_C, intC);
        editor.apply();
    }

    public static int getIntC() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getInt(PrefKeys.INT_C, 0);
    }

    public static void setStringD(String value) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeys.STRING_D, value);
        editor.apply();
    }

    public static void setStringJ(String value) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeys.STRING_J, value);
        editor.apply();
    }

    public static void setSecondaryToken(String value) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeys.SECONDARY_TOKEN, value);
        editor.apply();
    }

    public static void setStringQ(String value) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeys.STRING_Q, value);
        editor.apply();
    }

    public static void setFeatureRestrictions(String featureRestrictions) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        // Expected to be the JSON list that getFeatureRestrictions parses.
        editor.putString(PrefKeys.FEATURE_RESTRICTIONS, featureRestrictions);
        editor.apply();
    }

    public static void setAuthToken(String authToken) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeys.AUTH_TOKEN, authToken);
        editor.apply();
    }

    public static void setLastSyncTime(long lastSyncTime) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PrefKeys.LAST_SYNC_TIME, lastSyncTime);
        editor.apply();
    }

    public static void setLastUpdateTime(long lastUpdateTime) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(PrefKeys.LAST_UPDATE_TIME, lastUpdateTime);
        editor.apply();
    }

    public static void setIntS(int px) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(PrefKeys.INT_S, px);
        editor.apply();
    }

    public static String getStringD() {
        SharedPreferences preferences = getPreferencesDefault();
        // Unset string keys in this class read as the empty string.
        return preferences.getString(PrefKeys.STRING_D, "");
    }

    public static String getStringJ() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getString(PrefKeys.STRING_J, "");
    }

    public static String getSecondaryToken() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getString(PrefKeys.SECONDARY_TOKEN, "");
    }

    public static String getSecondaryStringP() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getString(PrefKeys.SECONDARY_STRING_P, "");
    }

    public static String getStringQ() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getString(PrefKeys.STRING_Q, "");
    }

    public static String getString(String key) {
        SharedPreferences preferences = getPreferencesDefault();
        // Generic reader behind the JSON list and user getters. An unset key gives "", which Gson
        // parses to null.
        return preferences.getString(key, "");
    }

    public static long getLongB() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getLong(PrefKeys.LONG_B, 0);
    }

    public static ArrayList<FeatureRestriction> getFeatureRestrictions() {
        SharedPreferences preferences = getPreferencesDefault();
        String featureRestrictions = preferences.getString(PrefKeys.FEATURE_RESTRICTIONS, "");
        Type listType = new TypeToken<ArrayList<FeatureRestriction>>() {
        }.getType();
        // With nothing stored, the empty string parses to null, so callers get null rather than an
        // empty list.
        return new Gson().fromJson(featureRestrictions, listType);
    }

    public static String getAuthToken() {
        SharedPreferences preferences = getPreferencesDefault();
        String authToken = preferences.getString(PrefKeys.AUTH_TOKEN, "");
        // Only whether a token is present is logged, never its value
        Logger2.log("Auth", "Auth Token:" + (authToken == null || authToken.isEmpty() ? "" : "[redacted]"));
        return authToken;
    }

    public static void setLoginType(String loginType) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeys.LOGIN_TYPE, loginType);
        editor.apply();
    }

    public static String getLoginType() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getString(PrefKeys.LOGIN_TYPE, "");
    }

    /**
     * An id for this installation, made on first use and kept from then on.
     */
    public static String getStoredId() {
        SharedPreferences preferences = getPreferencesDefault();
        String storedId = preferences.getString(PrefKeys.STORED_ID, "");
        // An empty value counts as missing, so an id that was cleared to "" is replaced by a new
        // UUID on the next call.
        if (storedId.isEmpty()) {
            storedId = java.util.UUID.randomUUID().toString();
            // apply updates memory at once, so later calls in this process return the same id.
            preferences.edit().putString(PrefKeys.STORED_ID, storedId).apply();
        }
        return storedId;
    }

    public static long getLastSyncTime() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getLong(PrefKeys.LAST_SYNC_TIME, 0);
    }

    public static long getLastUpdateTime() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getLong(PrefKeys.LAST_UPDATE_TIME, 0);
    }

    public static void clearTokenExpired() {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        // Writes false rather than removing the key, which reads the same as unset.
        editor.putBoolean(PrefKeys.FLAG_B, false);
        editor.apply();
    }

    /**
     * Set when the server no longer accepts the session (error code 200); a sign-in clears it.
     */
    public static void markTokenExpired() {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(PrefKeys.FLAG_B, true);
        editor.apply();
    }

    /**
     * FLAG_B, the flag clearTokenExpired clears; unset reads as not expired.
     */
    public static boolean isTokenExpired() {
        SharedPreferences preferences = getPreferencesDefault();
        return preferences.getBoolean(PrefKeys.FLAG_B, false);
    }

    /**
     * Keeps the referral code that came in with a Facebook app link or share.
     */
    public static void setReferralCode(String referralCode) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PrefKeys.REFERRAL_CODE, referralCode);
        editor.apply();
    }

    public static String getReferralCode() {
        return getPreferencesDefault().getString(PrefKeys.REFERRAL_CODE, "");
    }

    public static String getLicenseVerdict() {

        SharedPreferences preferences = getPreferencesDefault();
        // Unset reads as "". The value read is always logged under the integrity tag, and so are
        // the other verdicts and statuses below.
        String value = preferences.getString(PrefKeys.LICENSE_VERDICT, "");

        Logger2.log(IntegrityVerifier.LOG_TAG, "Integrity AppLicenseVerdict Value Get: " + value);

        return value;
    }

    public static String getDeviceRecognitionVerdict() {

        SharedPreferences preferences = getPreferencesDefault();
        String value = preferences.getString(PrefKeys.DEVICE_RECOGNITION_VERDICT, "");

        Logger2.log(IntegrityVerifier.LOG_TAG, "Integrity DeviceRecognitionVerdict Value Get: " + value);

        return value;
    }

    public static String getRecognitionVerdict() {

        SharedPreferences preferences = getPreferencesDefault();
        String value = preferences.getString(PrefKeys.APP_RECOGNITION_VERDICT, "");

        Logger2.log(IntegrityVerifier.LOG_TAG, "Integrity AppRecognitionVerdict Value Get: " + value);

        return value;
    }


    public static int getBasicIntegrityStatus() {

        SharedPreferences preferences = getPreferencesDefault();
        // Unset reads -1, so a missing status can be told apart from a stored 0. The CTS status
        // uses the same default.
        int value = preferences.getInt(PrefKeys.BASIC_INTEGRITY_STATUS, -1);

        Logger2.log(IntegrityVerifier.LOG_TAG, "Play Integrity BasicIntegrityStatus Value Get: " + value);

        return value;
    }

    public static int getCtsProfileStatus() {

        SharedPreferences preferences = getPreferencesDefault();
        int value = preferences.getInt(PrefKeys.CTS_PROFILE_STATUS, -1);

        Logger2.log(IntegrityVerifier.LOG_TAG, "Play Integrity CtsProfile Value Get: " + value);

        return value;
    }

    public static void saveEarnCategories(ArrayList<EarnCategory> earnCategories) {
        // The four cached lists use literal keys rather than PrefKeys. With nothing stored, each
        // getter returns null from Gson.
        String earnCategoriesJson = new Gson().toJson(earnCategories);
        putString("earn_categories", earnCategoriesJson);
    }

    public static ArrayList<EarnCategory> getEarnCategories() {
        String earnCategoriesJson = getString("earn_categories");
        Type listType = new TypeToken<ArrayList<EarnCategory>>() {
        }.getType();
        return new Gson().fromJson(earnCategoriesJson, listType);
    }

    public static void saveEarnOptions(ArrayList<EarnOption> earnOptions) {
        String earnOptionsJson = new Gson().toJson(earnOptions);
        putString("earn_options", earnOptionsJson);
    }

    public static ArrayList<EarnOption> getEarnOptions() {
        String earnOptionsJson = getString("earn_options");
        Type listType = new TypeToken<ArrayList<EarnOption>>() {
        }.getType();
        return new Gson().fromJson(earnOptionsJson, listType);
    }

    public static void saveInHouseTasks(ArrayList<InHouseTask> inHouseTasks) {
        String inHouseTasksJson = new Gson().toJson(inHouseTasks);
        putString("in_house_tasks", inHouseTasksJson);
    }

    public static ArrayList<InHouseTask> getInHouseTasks() {
        String inHouseTasksJson = getString("in_house_tasks");
        Type listType = new TypeToken<ArrayList<InHouseTask>>() {
        }.getType();
        return new Gson().fromJson(inHouseTasksJson, listType);
    }

    public static void saveNetworkOfferwalls(ArrayList<NetworkOfferwall> networkOfferwalls) {
        String networkOfferwallsJson = new Gson().toJson(networkOfferwalls);
        putString("network_offerwalls", networkOfferwallsJson);
    }

    public static ArrayList<NetworkOfferwall> getNetworkOfferwalls() {
        String networkOfferwallsJson = getString("network_offerwalls");
        Type listType = new TypeToken<ArrayList<NetworkOfferwall>>() {
        }.getType();
        return new Gson().fromJson(networkOfferwallsJson, listType);
    }

    public static void putString(String key, String json) {
        SharedPreferences preferences = getPreferencesDefault();
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, json);
        editor.apply();
    }

    public static void addCompletedNativeOfferId(String id) {
        // Read, update, rewrite. For example, ["a"] plus "b" gives ["a","b"], while ["a"] plus "a"
        // is written back unchanged.
        ArrayList<String> offerIds = getCompletedNativeOfferIds();
        if (!offerIds.contains(id)) {
            offerIds.add(id);
        }
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        String json = new Gson().toJson(offerIds, listType);
        putString("completed_native_offer_ids", json);
    }

    public static ArrayList<String> getCompletedNativeOfferIds() {
        String json = getString("completed_native_offer_ids");
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        // The empty string from an unset or cleared key parses to null, which is turned into an
        // empty list below.
        ArrayList<String> offerIds = new Gson().fromJson(json, listType);
        if (offerIds == null) {
            return new ArrayList<>();
        }
        return offerIds;
    }

    public static void clearCompletedNativeOfferIds() {
        // Stores "" instead of removing the key, and the getter reads this back as an empty list.
        putString("completed_native_offer_ids", "");
    }

    public static void saveNotifications(ArrayList<CustomNotification> notifications) {
        User user = AppData.getInstance().getUser();
        // With no signed-in user the save is skipped without notice.
        if (user == null) {
            return;
        }
        String notificationsJson = new Gson().toJson(notifications);
        // Each user gets a separate key, for example user id 5 gives "notifications5", so one
        // user's list is never read for another.
        putString("notifications" + user.getId(), notificationsJson);
    }

    public static ArrayList<CustomNotification> getNotifications() {
        User user = AppData.getInstance().getUser();
        if (user == null) {
            // With no user, or nothing stored, the getter returns an empty list rather than null.
            return new ArrayList<>();
        }
        String notificationsJson = getString("notifications" + user.getId());
        Type listType = new TypeToken<ArrayList<CustomNotification>>() {
        }.getType();
        ArrayList<CustomNotification> notifications = new Gson().fromJson(notificationsJson, listType);
        if (notifications == null) {
            notifications = new ArrayList<>();
        }
        return notifications;
    }

    public static void saveUser(User user) {
        String userJson = new Gson().toJson(user);
        putString("user_data", userJson);
    }

    public static User getUser() {
        try{
            String userJson = getString("user_data");
            // An unset key gives null through Gson's empty-input path.
            return new Gson().fromJson(userJson, User.class);
        } catch (NumberFormatException | JsonSyntaxException e) {
            // Malformed stored JSON or a bad number is reported and read as no user, and the
            // exception is not rethrown.
            ErrorReporter.report(e);
            return null;
        }
    }

    public static SharedPreferences getPreferencesDefault() {
        // The app context's default preferences file, shared by every accessor except the
        // breadcrumb ones.
        return PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());
    }

    // Notification switches of the settings screen; each is on until the user turns it off.
    public static boolean isDailyNotificationEnabled() {
        // Unset reads true, and the same holds for the in-app and commission switches.
        return getPreferencesDefault().getBoolean(PrefKeys.DAILY_NOTIFICATION_ENABLED, true);
    }

    public static void setDailyNotificationEnabled(boolean enabled) {
        getPreferencesDefault().edit().putBoolean(PrefKeys.DAILY_NOTIFICATION_ENABLED, enabled).apply();
    }

    public static boolean isInAppNotificationEnabled() {
        return getPreferencesDefault().getBoolean(PrefKeys.IN_APP_NOTIFICATION_ENABLED, true);
    }

    public static void setInAppNotificationEnabled(boolean enabled) {
        getPreferencesDefault().edit().putBoolean(PrefKeys.IN_APP_NOTIFICATION_ENABLED, enabled).apply();
    }

    public static boolean isCommissionNotificationEnabled() {
        return getPreferencesDefault().getBoolean(PrefKeys.COMMISSION_NOTIFICATION_ENABLED, true);
    }

    public static void setCommissionNotificationEnabled(boolean enabled) {
        getPreferencesDefault().edit().putBoolean(PrefKeys.COMMISSION_NOTIFICATION_ENABLED, enabled).apply();
    }

    /**
     * Time in ms of the next daily check-in alarm; 0 when none is pending.
     */
    public static long getNextCheckInTime() {
        return getPreferencesDefault().getLong(PrefKeys.NEXT_CHECK_IN_TIME, 0);
    }

    public static void setNextCheckInTime(long time) {
        // Paired with the local flag below, which says whether this time still needs adjusting.
        getPreferencesDefault().edit().putLong(PrefKeys.NEXT_CHECK_IN_TIME, time).apply();
    }

    /**
     * Whether the next check-in time is already in device time; otherwise the last sync time is
     * subtracted from it before scheduling.
     */
    public static boolean isLocalCheckInTime() {
        return getPreferencesDefault().getBoolean(PrefKeys.LOCAL_CHECK_IN_TIME, false);
    }

    public static void setLocalCheckInTime(boolean local) {
        getPreferencesDefault().edit().putBoolean(PrefKeys.LOCAL_CHECK_IN_TIME, local).apply();
    }

    /**
     * Hides the invite tutorial for good; InviteFragment reads INVITE_TUTORIAL_SHOWN directly.
     */
    public static void disableInviteTutorial() {
        getPreferencesDefault().edit().putBoolean(PrefKeys.INVITE_TUTORIAL_SHOWN, false).apply();
    }

    /**
     * True until the home screen clears it once the first-run offerwall is ready.
     */
    public static boolean isFirstRun() {
        return getPreferencesDefault().getBoolean(PrefKeys.FIRST_RUN, true);
    }

    public static void setFirstRun(boolean firstRun) {
        getPreferencesDefault().edit().putBoolean(PrefKeys.FIRST_RUN, firstRun).apply();
    }

    /**
     * Master switch for the notifications the app posts from server events: the settings screen's
     * in-app switch.
     */
    public static boolean isNotificationEnabled() {
        return isInAppNotificationEnabled();
    }

    public static boolean isShareNotificationEnabled() {
        // Unset reads true.
        return getPreferencesDefault().getBoolean(PrefKeys.SHARE_NOTIFICATION_ENABLED, true);
    }

    /**
     * Coins offered for sharing an activity; 0 until a value is stored.
     */
    public static int getShareRewardCoins() {
        return getPreferencesDefault().getInt(PrefKeys.SHARE_REWARD_COINS, 0);
    }

    /**
     * Whether the stored check-in time is when the daily bonus becomes available again rather than
     * a day after the last check-in.
     */
    public static void setWaitingForAvailability(boolean waiting) {
        // Unset reads false under the default rule of SharedPreferences.getBoolean only when a
        // caller passes false. This class has only the setter for this key.
        getPreferencesDefault().edit().putBoolean(PrefKeys.WAITING_FOR_AVAILABILITY, waiting).apply();
    }
}
