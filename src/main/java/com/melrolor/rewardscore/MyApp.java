/*
 * Holds the process-wide Application object and feeds ConfigManager at start-up. onCreate
 * publishes the instance through getInstance, then passes ConfigManager the map that
 * configOverrides builds from string resources and constants. getTracker creates the analytics
 * tracker the first time it is called and returns that same tracker afterwards. getInstance
 * returns null until onCreate has run, so nothing may rely on it earlier in the process.
 */
package com.melrolor.rewardscore;

import android.app.Application;

import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import unnamed.AnalyticsTracker;

public class MyApp extends Application {
    /**
     * Static so any class can reach the Application, and through it the resources, without being
     * given a Context.
     */
    private static MyApp instance;
    private AnalyticsTracker tracker;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the config check, so getInstance already returns this object for
        // everything that runs from here on.
        instance = this;
        // A new map is built on every call; MyApp keeps no reference to it after handing it over.
        ConfigManager.getInstance().checkOverrides(configOverrides());
    }

    /**
     * The values this build must give ConfigManager (its mustOverride items); the addresses come
     * from res/values/settings.xml.
     */
    private HashMap<String, Object> configOverrides() {
        HashMap<String, Object> overrides = new HashMap<>();
        overrides.put("is_debug", false);
        overrides.put("version_code", 1);
        overrides.put("api_dev_url", getString(R.string.api_url));
        overrides.put("api_url", getString(R.string.api_url));
        overrides.put("site_url", getString(R.string.site_url));
        overrides.put("cdn_url", getString(R.string.cdn_url));
        overrides.put("play_store_url", getString(R.string.play_store_url));
        overrides.put("invite_screen_share_link", getString(R.string.invite_screen_share_link));
        overrides.put("offers_screen_facebook_invite_link", getString(R.string.invite_screen_share_link));
        overrides.put("offers_screen_twitter_share_link", getString(R.string.invite_screen_share_link));
        overrides.put("earn_activity_twitter_share_link", getString(R.string.invite_screen_share_link));
        overrides.put("payout_activity_twitter_share_link", getString(R.string.invite_screen_share_link));
        overrides.put("firebase_deep_link", getString(R.string.invite_screen_share_link));
        overrides.put("onboarding_enabled", true);
        overrides.put("contact_us_email", getString(R.string.contact_us_email));
        // Copied into an ArrayList because Arrays.asList gives a fixed-size list; the ids keep the
        // order written here.
        overrides.put("supported_in_house_tasks", new ArrayList<>(Arrays.asList(42, 1, 98, 2, 3, 41, 5, 4, 6, 28, 29, 31)));
        overrides.put("supported_sdk_network_offerwalls", new ArrayList<>(Arrays.asList(71, 36, 72, 97, 16, 18, 22, 24, 25)));
        overrides.put("facebook_page_id", "");
        overrides.put("twitter_page_id", "");
        overrides.put("instagram_page_id", "");
        overrides.put("tiktok_page_id", "");
        // Taken from ConfigManager itself, so this key passes back the value ConfigManager already
        // holds.
        overrides.put("google_cloud_project_number", ConfigManager.getInstance().getGoogleCloudProjectNumber());
        return overrides;
    }

    /**
     * synchronized so two threads calling at once cannot both see null and build two trackers;
     * every later call returns the first one.
     */
    public synchronized AnalyticsTracker getTracker() {
        if (tracker == null) {
            tracker = new AnalyticsTracker(this);
        }
        return tracker;
    }
}
