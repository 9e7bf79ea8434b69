/*
 * Keeps the app's typed settings in an insertion-ordered map from key to ConfigItem, which the
 * constructor fills with defaults. Values change in two ways. checkOverrides applies a map of
 * app-supplied values and fails if any required key is absent. applyRemoteConfig reads each
 * remote-enabled item from a RemoteConfig, preferring a key that carries the app market's suffix,
 * and then notifies the listener. Every read goes through getConfigValue, which finds the item and
 * demands that the requested class equal its registered type; the named getters are thin wrappers
 * over getString, getInt, getLong, getBoolean, getList and the JSON readers. getInstance builds
 * the shared instance on first use and cross-checks it against the constants in ConfigKeys.
 */
package com.melrolor.rewardscore.utils.config;

import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrolor.rewardscore.models.OfferFilterOption;
import com.melrolor.rewardscore.models.OfferSortOption;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.AppMarket;
import unnamed.AppUtils;
import unnamed.ConfigItem;
import unnamed.ConfigKeys;
import unnamed.ErrorReporter;
import unnamed.RemoteConfig;

public class ConfigManager {

    public static final String TAG = "ConfigManager";
    /**
     * Stays null until the first getInstance call creates it.
     */
    public static ConfigManager instance;
    /**
     * Raw map from key to ConfigItem. Its insertion order is the order in which checkOverrides and
     * applyRemoteConfig visit the items.
     */
    public final LinkedHashMap configs = new LinkedHashMap<>();
    /**
     * Null until setListener is called; only applyRemoteConfig notifies it.
     */
    public ConfigListener listener = null;

    public ConfigManager() {
        addConfig(ConfigItem.local("is_debug", false, true));
        addConfig(ConfigItem.local("version_code", 1, true));
        addConfig(ConfigItem.local("rate_us_mode", 3, false));
        addConfig(ConfigItem.remote("rate_us_enabled", true, false));
        addConfig(ConfigItem.remote("min_rating_threshold", 3, false));
        addConfig(ConfigItem.remote("api_dev_url", "", true));
        addConfig(ConfigItem.remote("api_url", "", true));
        addConfig(ConfigItem.remote("site_url", "", true));
        addConfig(ConfigItem.remote("cdn_url", "", true));
        addConfig(ConfigItem.remote("play_store_url", "", true));
        addConfig(ConfigItem.remote("invite_screen_share_link", "", true));
        addConfig(ConfigItem.remote("offers_screen_facebook_invite_link", "", true));
        addConfig(ConfigItem.remote("offers_screen_twitter_share_link", "", true));
        addConfig(ConfigItem.remote("earn_activity_twitter_share_link", "", true));
        addConfig(ConfigItem.remote("payout_activity_twitter_share_link", "", true));
        addConfig(ConfigItem.remote("firebase_deep_link", "", true));
        addConfig(ConfigItem.remote("invite_friend_coins_amount", 50, false));
        addConfig(ConfigItem.remote("referral_code_coins_amount", 50, false));
        addConfig(ConfigItem.remote("commission_percentage", 5, false));
        addConfig(ConfigItem.remote("referrals_award_min", 200, false));
        addConfig(ConfigItem.local("max_top_providers", 5, false));
        addConfig(ConfigItem.remote("onboarding_enabled", false, true));
        addConfig(ConfigItem.remote("contact_us_email", "support@mail.example", true));
        addConfig(ConfigItem.remote("hide_contact_us", false, false));
        addConfig(ConfigItem.remote("update_min_version", 0, false));
        addConfig(ConfigItem.remote("update_new_version", 0, false));
        addConfig(ConfigItem.remote("update_has_change_log", false, false));
        addConfig(ConfigItem.remote("server_under_maintenance", false, false));
        addConfig(ConfigItem.remote("update_change_log", "", false));
        addConfig(ConfigItem.remote("update_target_package_name", "", false));
        addConfig(ConfigItem.remote("update_custom_title", "", false));
        addConfig(ConfigItem.remote("update_custom_message", "", false));
        addConfig(ConfigItem.remote("update_bad_versions", new JSONObject(), false));
        // The task id lists are stored as ArrayList values, so they can only be read back through
        // getList.
        ArrayList inHouseTasks = new ArrayList<>(Arrays.asList(new Integer[]{42, 1, 98, 2, 3, 41, 5, 4, 6, 28, 29, 31}));
        addConfig(ConfigItem.local("supported_in_house_tasks", inHouseTasks, true));
        ArrayList offerWallTasks = new ArrayList<>(Arrays.asList(new Integer[]{71, 36, 72, 97, 16, 18, 22, 24, 25}));
        addConfig(ConfigItem.local("supported_sdk_network_offerwalls", offerWallTasks, true));
        addConfig(ConfigItem.local("app_market", AppMarket.GOOGLE_PLAY, false));
        addConfig(ConfigItem.local("app_market_app_id", "", false));
        addConfig(ConfigItem.remote("search_enabled", true, false));
        addConfig(ConfigItem.remote("facebook_login_enabled", false, false));
        addConfig(ConfigItem.remote("google_login_enabled", true, false));
        addConfig(ConfigItem.remote("facebook_page_id", "", true));
        addConfig(ConfigItem.remote("facebook_page_enabled", true, false));
        addConfig(ConfigItem.remote("twitter_page_id", "", true));
        addConfig(ConfigItem.remote("twitter_page_enabled", true, false));
        addConfig(ConfigItem.remote("instagram_page_id", "", true));
        addConfig(ConfigItem.remote("tiktok_page_id", "", true));
        addConfig(ConfigItem.remote("invite_screen_enabled_2", true, false));
        addConfig(ConfigItem.remote("email_login_enabled", true, false));
        addConfig(ConfigItem.remote("offers_sort_enabled", true, false));
        // getDefaultSortOption returns the first entry of this array, so "recommended" is the
        // default unless an override or a remote value changes the order.
        addConfig(ConfigItem.remote("offers_sort_options", new JSONArray(Arrays.asList(new OfferSortOption("recommended", "Recommended"), new OfferSortOption("easiest", "Easiest"), new OfferSortOption("highest_paying", "Highest Paying"), new OfferSortOption("newest", "Newest"))), false));
        addConfig(ConfigItem.remote("offers_filter_enabled", true, false));
        // Ids 2, 4 and 6 are the values WannaOffer.getCategoryId produces; 0 is not one of them.
        addConfig(ConfigItem.remote("offers_filter_options", new JSONArray(Arrays.asList(new OfferFilterOption(0, "All"), new OfferFilterOption(2, "Apps & Games"), new OfferFilterOption(4, "Surveys"), new OfferFilterOption(6, "Promos"))), false));
        addConfig(ConfigItem.local("instrumentation_testing_enabled", false, false));
        addConfig(ConfigItem.remote("phone_verification_enabled", false, false));
        addConfig(ConfigItem.remote("home_style", "tabbed", false));
        addConfig(ConfigItem.remote("show_in_app_notifications", false, false));
        // Given as a long literal, and read back through getLong in getGoogleCloudProjectNumber.
        addConfig(ConfigItem.remote("google_cloud_project_number", 1234567890L, true));
        addConfig(ConfigItem.remote("applovin_rewarded_ad_unit_id", "", false));
        addConfig(ConfigItem.remote("applovin_interstitial_ad_unit_id", "", false));
    }

    // A key with the suffix appended takes precedence over the plain key, which falls back to the default value
    public static Object resolveValue(RemoteConfig remoteConfig, ConfigItem config, String configSuffix) {
        // With an empty suffix, only the plain key is read. With a suffix such as "_x" on key
        // api_url, the call is getString("api_url_x", getString("api_url", current)), so the plain
        // lookup runs first to serve as the fallback. The fallback is the item's current value,
        // not its constructor default, so a value set by checkOverrides survives when neither
        // remote key exists.
        Class type = config.type;
        try {
            if (type == String.class) {
                return configSuffix.isEmpty() ? remoteConfig.getString(config.key, (String) config.getValue()) : remoteConfig.getString(config.key + configSuffix, remoteConfig.getString(config.key, (String) config.getValue()));
            } else if (type == Boolean.class) {
                return configSuffix.isEmpty() ? remoteConfig.getBoolean(config.key, (Boolean) config.getValue()) : remoteConfig.getBoolean(config.key + configSuffix, remoteConfig.getBoolean(config.key, (Boolean) config.getValue()));
            } else if (type == Integer.class) {
                return configSuffix.isEmpty() ? remoteConfig.getInt(config.key, (Integer) config.getValue()) : remoteConfig.getInt(config.key + configSuffix, remoteConfig.getInt(config.key, (Integer) config.getValue()));
            } else if (type == Long.class) {
                return configSuffix.isEmpty() ? remoteConfig.getLong(config.key, (Long) config.getValue()) : remoteConfig.getLong(config.key + configSuffix, remoteConfig.getLong(config.key, (Long) config.getValue()));
            } else if (type == Double.class) {
                return configSuffix.isEmpty() ? remoteConfig.getDouble(config.key, (Double) config.getValue()) : remoteConfig.getDouble(config.key + configSuffix, remoteConfig.getDouble(config.key, (Double) config.getValue()));
            } else if (type == JSONObject.class) {
                return configSuffix.isEmpty() ? remoteConfig.getJSONObject(config.key, (JSONObject) config.getValue()) : remoteConfig.getJSONObject(config.key + configSuffix, remoteConfig.getJSONObject(config.key, (JSONObject) config.getValue()));
            } else if (type == JSONArray.class) {
                return configSuffix.isEmpty() ? remoteConfig.getJSONArray(config.key, (JSONArray) config.getValue()) : remoteConfig.getJSONArray(config.key + configSuffix, remoteConfig.getJSONArray(config.key, (JSONArray) config.getValue()));
            } else {
                // Types with no RemoteConfig reader, such as ArrayList or AppMarket, keep their
                // current value.
                return config.getValue();
            }
        } catch (JSONException exception) {
            // A malformed remote JSON value is reported, and the item's current value is returned,
            // so the item stays as it was.
            ErrorReporter.report(exception);
            return config.getValue();
        }
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
            // Each declared field of ConfigKeys is read as a static String. A value with no
            // registered item is logged. So is a field whose lowercased name differs from its
            // value; for example, a field API_URL must hold "api_url". Neither case throws, so the
            // instance is still returned.
            Field[] fields = ConfigKeys.class.getDeclaredFields();
            for (Field field : fields) {
                try {
                    String variableName = field.getName();
                    String configKey = (String) field.get(null);
                    if (!instance.configs.containsKey(configKey)) {
                        AppLog.error(TAG, "Config is missing: " + configKey);
                    }
                    if (!variableName.toLowerCase().equals(configKey)) {
                        AppLog.error(TAG, "ConfigKey is not defined properly: " + variableName);
                    }
                } catch (IllegalAccessException exception) {
                    exception.printStackTrace();
                }
            }
        }
        return instance;
    }

    public final long getLong(String key) {
        return (Long) getConfigValue(key, Long.class);
    }

    public int getMinRatingThreshold() {
        return getInt("min_rating_threshold");
    }

    public ArrayList getFilterOptions() {
        // Returns an empty list when no array is stored or filtering is switched off. Otherwise
        // the array's JSON text is parsed by Gson into OfferFilterOption objects.
        JSONArray filterOptions = getJsonArray("offers_filter_options");
        if (filterOptions == null || !isOffersFilterEnabled()) {
            return new ArrayList();
        }
        return new Gson().fromJson(filterOptions.toString(), new TypeToken<ArrayList<OfferFilterOption>>() {
        }.getType());
    }

    public ArrayList getSortOptions() {
        // Same pattern as getFilterOptions: an empty list when absent or when sorting is disabled,
        // else the parsed OfferSortOption list.
        JSONArray sortOptions = getJsonArray("offers_sort_options");
        if (sortOptions == null || !isOffersSortEnabled()) {
            return new ArrayList();
        }
        return new Gson().fromJson(sortOptions.toString(), new TypeToken<ArrayList<OfferSortOption>>() {
        }.getType());
    }

    public String getOffersTwitterShareLink() {
        return getString("offers_screen_twitter_share_link");
    }

    public String getPayoutTwitterShareLink() {
        return getString("payout_activity_twitter_share_link");
    }

    public String getPlayStoreUrl() {
        return getString("play_store_url");
    }

    public Long getGoogleCloudProjectNumber() {
        return getLong("google_cloud_project_number");
    }

    public int getRateUsMode() {
        return getInt("rate_us_mode");
    }

    public int getReferralCodeCoinsAmount() {
        return getInt("referral_code_coins_amount");
    }

    public int getReferralsAwardMin() {
        return getInt("referrals_award_min");
    }

    public String getSiteUrl() {
        return getString("site_url");
    }

    public final String getString(String key) {
        return (String) getConfigValue(key, String.class);
    }

    public ArrayList getInHouseTasks() {
        return getList("supported_in_house_tasks");
    }

    public ArrayList getSdkNetworkOfferwalls() {
        return getList("supported_sdk_network_offerwalls");
    }

    public String getTiktokPageId() {
        return getString("tiktok_page_id");
    }

    public String getTwitterPageId() {
        return getString("twitter_page_id");
    }

    public JSONObject getUpdateBadVersions() {
        return getJsonObject("update_bad_versions");
    }

    public String getUpdateChangeLog() {
        return getString("update_change_log");
    }

    public String getUpdateCustomMessage() {
        return getString("update_custom_message");
    }

    public String getUpdateCustomTitle() {
        return getString("update_custom_title");
    }

    public Boolean getUpdateHasChangeLog() {
        return getBoolean("update_has_change_log");
    }

    public int getUpdateMinVersion() {
        return getInt("update_min_version");
    }

    public int getUpdateNewVersion() {
        return getInt("update_new_version");
    }

    public String getUpdateTargetPackageName() {
        return getString("update_target_package_name");
    }

    public final void addConfig(ConfigItem configItem) {
        // A repeated key replaces the earlier item, while LinkedHashMap keeps the key's original
        // position in the iteration order.
        configs.put(configItem.key, configItem);
    }

    public int getVersionCode() {
        return getInt("version_code");
    }

    public void checkOverrides(Map map) {
        // Keys of items marked mustOverride that the map lacks; they are reported together after
        // the loop, not one at a time.
        ArrayList emptyOverrideKeys = new ArrayList();
        for (ConfigItem config : (Collection<ConfigItem>) configs.values()) {
            boolean containsKey = map.containsKey(config.key);
            if (config.mustOverride && !containsKey) {
                emptyOverrideKeys.add(config.key);
            }
            // For a present key, a warning is logged when the supplied value equals the current
            // one, since the override then changes nothing. The comparison uses equals, so an
            // Integer 5 never matches a Long 5.
            if (containsKey) {
                try {
                    Object overrideValue = map.get(config.key);
                    Object appClassValue = config.getValue();
                    if (appClassValue instanceof Integer) {
                        if (appClassValue.equals(overrideValue)) {
                            AppLog.warn(TAG, "Config can be removed from App : " + config.key);
                        }
                    } else if (appClassValue instanceof String) {
                        if (appClassValue.equals(overrideValue)) {
                            AppLog.warn(TAG, "Config can be removed from App : " + config.key);
                        }
                    } else if (appClassValue instanceof Double) {
                        if (appClassValue.equals(overrideValue)) {
                            AppLog.warn(TAG, "Config can be removed from App : " + config.key);
                        }
                    } else if (appClassValue instanceof Boolean) {
                        if (appClassValue.equals(overrideValue)) {
                            AppLog.warn(TAG, "Config can be removed from App : " + config.key);
                        }
                    } else if (appClassValue instanceof Float) {
                        if (appClassValue.equals(overrideValue)) {
                            AppLog.warn(TAG, "Config can be removed from App : " + config.key);
                        }
                    } else if (appClassValue instanceof Long) {
                        if (appClassValue.equals(overrideValue)) {
                            AppLog.warn(TAG, "Config can be removed from App : " + config.key);
                        }
                    } else if (appClassValue instanceof ArrayList) {
                        if (appClassValue.equals(overrideValue)) {
                            AppLog.warn(TAG, "Config can be removed from App : " + config.key);
                        }
                    } else if (appClassValue instanceof JSONObject && appClassValue.equals(overrideValue)) {
                        AppLog.warn(TAG, "Config can be removed from App : " + config.key);
                    }
                    // Applied whether or not it equals the current value. A ClassCastException
                    // from setValue is rethrown as IllegalStateException naming the key, which
                    // ends the loop early.
                    config.setValue(overrideValue);
                } catch (ClassCastException exception) {
                    throw new IllegalStateException(exception.getMessage() + " for " + config.key);
                }
            }
        }
        // Thrown only after every present key has been applied, so values set in the loop remain
        // in place when this fails.
        if (emptyOverrideKeys.size() > 0) {
            throw new IllegalStateException("App must override the following configs:" + emptyOverrideKeys);
        }
    }

    public Boolean getHideContactUs() {
        return getBoolean("hide_contact_us");
    }

    public void applyRemoteConfig(RemoteConfig remoteConfig) {
        // Read once, before any item is updated, from the app_market item's current value.
        String configSuffix = getAppMarket().getConfigSuffix();
        for (ConfigItem config : (Collection<ConfigItem>) configs.values()) {
            // Items not marked remoteEnabled keep their current values.
            if (config.remoteEnabled) {
                Object value = resolveValue(remoteConfig, config, configSuffix);
                try {
                    config.setValue(value);
                } catch (ClassCastException e) {
                    String exceptionMessage = e.getMessage() + " for " + config.key;
                    ErrorReporter.report(new Exception(exceptionMessage));
                    AppLog.error(TAG, exceptionMessage);
                }
            }
        }
        // Copied to a local before the null check. The listener receives the same RemoteConfig
        // after every item has been processed.
        ConfigListener configListener = this.listener;
        if (configListener != null) {
            configListener.onConfigLoaded(remoteConfig);
        }
    }

    public Boolean isDebug() {
        return getBoolean("is_debug");
    }

    public String getApiDevUrl() {
        return getString("api_dev_url");
    }

    public Boolean isEmailLoginEnabled() {
        return getBoolean("email_login_enabled");
    }

    public String getApiUrl() {
        return getString("api_url");
    }

    public Boolean isFacebookLoginEnabled() {
        return getBoolean("facebook_login_enabled");
    }

    public String getApplovinInterstitialAdUnitId() {
        return getString("applovin_interstitial_ad_unit_id");
    }

    public Boolean isFacebookPageEnabled() {
        return getBoolean("facebook_page_enabled");
    }

    public String getApplovinRewardedAdUnitId() {
        return getString("applovin_rewarded_ad_unit_id");
    }

    public Boolean isGoogleLoginEnabled() {
        return getBoolean("google_login_enabled");
    }

    public AppMarket getAppMarket() {
        // Requests AppMarket.class, so the app_market item must be registered with exactly that
        // type.
        return (AppMarket) getConfigValue("app_market", AppMarket.class);
    }

    public Boolean isInstrumentationTestingEnabled() {
        return getBoolean("instrumentation_testing_enabled");
    }

    public Boolean isPhoneVerificationEnabled() {
        return getBoolean("phone_verification_enabled");
    }

    public String getHomeStyle() {
        return getString("home_style");
    }

    /**
     * Whether server notifications show as a banner inside the app rather than in the system tray.
     */
    public Boolean shouldShowInApp() {
        return getBoolean("show_in_app_notifications");
    }

    public final ArrayList getList(String key) {
        // Requests ArrayList.class itself, so only items registered with that exact type can be
        // read here.
        return (ArrayList) getConfigValue(key, ArrayList.class);
    }

    public Boolean isInviteScreenEnabled() {
        return getBoolean("invite_screen_enabled_2");
    }

    public final Boolean getBoolean(String key) {
        return (Boolean) getConfigValue(key, Boolean.class);
    }

    public Boolean isOffersSortEnabled() {
        return getBoolean("offers_sort_enabled");
    }

    public String getCdnUrl() {
        return getString("cdn_url");
    }

    public Boolean isOffersFilterEnabled() {
        return getBoolean("offers_filter_enabled");
    }

    public int getCommissionPercentage() {
        return getInt("commission_percentage");
    }

    public Boolean isOnboardingEnabled() {
        // True only when the stored flag is set and AppUtils.isAndroidAbove(18) also returns true.
        return getBoolean("onboarding_enabled") && AppUtils.isAndroidAbove(18);
    }

    /**
     * Each failed check throws IllegalStateException naming the key: a null type, an unregistered
     * key, or a type that differs from config.type. Types are compared by identity with no
     * conversion, so reading an Integer item through getString or getLong throws instead of
     * converting.
     */
    public final Object getConfigValue(String configKey, Class type) {
        if (type == null) {
            throw new IllegalStateException("Type can not be null for " + configKey);
        }
        ConfigItem config = (ConfigItem) configs.get(configKey);
        if (config == null) {
            throw new IllegalStateException("Config is not found for " + configKey);
        } else if (config.type != type) {
            throw new IllegalStateException("Config type is not matched for " + configKey);
        } else {
            return type.cast(config.getValue());
        }
    }

    public Boolean supportsTask42() {
        // Looks for id 42 in the in-house task list; the constructor's default list contains it.
        return AppUtils.containsInt(getInHouseTasks(), 42);
    }

    public String getContactUsEmail() {
        return getString("contact_us_email");
    }

    public Boolean isRateUsEnabled() {
        return getBoolean("rate_us_enabled");
    }

    public OfferSortOption getDefaultSortOption() {
        // Unlike getSortOptions, this ignores offers_sort_enabled. With no array it builds the
        // "recommended" option; otherwise it parses the array and returns element 0, so a stored
        // array must hold at least one entry.
        JSONArray sortOptions = getJsonArray("offers_sort_options");
        if (sortOptions == null) {
            return new OfferSortOption("recommended", "Recommended");
        }
        return (OfferSortOption) ((ArrayList) new Gson().fromJson(sortOptions.toString(), new TypeToken<ArrayList<OfferSortOption>>() {
        }.getType())).get(0);
    }

    public Boolean isServerUnderMaintenance() {
        return getBoolean("server_under_maintenance");
    }

    public String getSiteHost() {
        // An empty site URL short-circuits to an empty string. Otherwise the host part parsed by
        // Uri is returned, which is null for a URL that has no host.
        String siteUrl = getSiteUrl();
        if (siteUrl.equals("")) {
            return "";
        }
        return Uri.parse(siteUrl).getHost();
    }

    public Boolean isTwitterPageEnabled() {
        return getBoolean("twitter_page_enabled");
    }

    public String getEarnTwitterShareLink() {
        return getString("earn_activity_twitter_share_link");
    }

    public void setListener(ConfigListener configListener) {
        // Replaces any earlier listener; passing null stops later notifications.
        this.listener = configListener;
    }

    public String getFacebookPageId() {
        return getString("facebook_page_id");
    }

    public String getFirebaseDeepLink() {
        return getString("firebase_deep_link");
    }

    public String getInstagramPageId() {
        return getString("instagram_page_id");
    }

    public final int getInt(String key) {
        return (Integer) getConfigValue(key, Integer.class);
    }

    public int getInviteFriendCoinsAmount() {
        return getInt("invite_friend_coins_amount");
    }

    public String getInviteScreenShareLink() {
        return getString("invite_screen_share_link");
    }

    public JSONArray getJsonArray(String key) {
        return (JSONArray) getConfigValue(key, JSONArray.class);
    }

    public JSONObject getJsonObject(String key) {
        return (JSONObject) getConfigValue(key, JSONObject.class);
    }

    /**
     * Called once at the end of each applyRemoteConfig call, after all remote-enabled items are
     * updated.
     */
    public interface ConfigListener {
        void onConfigLoaded(RemoteConfig remoteConfig);
    }
}
