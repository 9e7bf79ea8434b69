/*
 * Wraps a lazily created Google Analytics Tracker and sends session, screen, event and timing hits
 * through it. Dimension values queued with setDimension sit in static maps shared by all
 * instances. They ride on the next session or screen hit, which then empties them. Only
 * startSession and getTracker create the tracker, so event, timing, screen and user-id calls made
 * before either are dropped. A campaign string set here goes out with the next session only.
 */
package unnamed;

import android.app.Application;
import android.content.Intent;

import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.User;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsTracker {
    public static final String TAG = "IZ";
    public static final HashMap metricKeys;
    /**
     * Maps the names accepted by setDimension to the parameter keys written into hits.
     */
    public static final HashMap dimensionKeys = new HashMap() {
        {
            put("auth_method", "&cd1");
            put("user_id", "&cd2");
        }
    };
    /**
     * Static, so values queued through any instance go out with whichever instance sends the next
     * session or screen hit.
     */
    public static final HashMap pendingMetrics = new HashMap();
    public static final HashMap pendingDimensions = new HashMap();
    public final Application application;
    public String campaignParams;
    public Tracker tracker;

    static {
        metricKeys = new HashMap() {
            {
                put("coins_total", "&cm5");
                put("referral_coins_total", "&cm6");
                put("payout_coins_total", "&cm7");
                put("payout_usd_total", "&cm8");
                put("monetized_completions_count", "&cm9");
                put("monetized_coins_total", "&cm10");
                put("revenue_usd_total", "&cm11");
            }
        };
    }

    public AnalyticsTracker(Application application) {
        this.application = application;
    }

    /**
     * Creates the tracker on the first call only, with advertising-id collection and automatic
     * activity tracking off and exception reporting on; later calls return the same tracker.
     */
    public synchronized Tracker getTracker() {
        if (this.tracker == null) {
            this.tracker = GoogleAnalytics.getInstance(this.application).newTracker(XmlRes.global_tracker);
            this.tracker.enableAdvertisingIdCollection(false);
            this.tracker.enableAutoActivityTracking(false);
            this.tracker.enableExceptionReporting(true);
        }
        return this.tracker;
    }

    public void setCampaignParams(String campaignParams) {
        this.campaignParams = campaignParams;
    }

    public void setDimension(String name, String value) {
        // Unknown names are logged and ignored, so a misspelled name never reaches a hit.
        if (!dimensionKeys.containsKey(name)) {
            AppLog.warn(TAG, "Dimension '" + name + "' is not defined");
            return;
        }
        String key = (String) dimensionKeys.get(name);
        pendingDimensions.put(key, value);
        AppLog.info(TAG, "Dimension Key: " + name + " value: " + value);
    }

    public void setUserId(int userId) {
        if (this.tracker != null) {
            // Does nothing before the tracker exists; once set, the id stays on the tracker for
            // later hits, e.g. 42 is stored as "42".
            this.tracker.set("&uid", "" + userId);
            AppLog.info(TAG, "UserId set on Tracker " + this.tracker.get("&uid"));
        }
    }

    public void startSession(String screenName, Intent intent) {
        // Called for its side effect, so the tracker field is non-null for the rest of this
        // method.
        getTracker();
        User user = SharedPreferenceManager.getUser();
        if (user != null) {
            setUserId(user.getId());
        }
        this.tracker.setScreenName(screenName);
        AppLog.info(TAG, "New Session: " + screenName);
        HitBuilders.ScreenViewBuilder sessionBuilder = new HitBuilders.ScreenViewBuilder().setNewSession();
        // A stored campaign string wins over the launch intent's data and is cleared after use;
        // intent data is used on every call when nothing is stored.
        if (this.campaignParams != null) {
            sessionBuilder.setCampaignParamsFromUrl(this.campaignParams);
            AppLog.info(TAG, "Campaign Params: " + this.campaignParams);
            this.campaignParams = null;
        } else if (intent != null && intent.getData() != null) {
            AppLog.info(TAG, "Launch intent " + intent.getData().toString());
            sessionBuilder.setCampaignParamsFromUrl(intent.getData().toString());
        }
        // Queued metrics and dimensions are attached to this one hit and then cleared, so each
        // queued value is sent at most once.
        sessionBuilder.setAll(pendingMetrics);
        sessionBuilder.setAll(pendingDimensions);
        pendingMetrics.clear();
        pendingDimensions.clear();
        this.tracker.send(sessionBuilder.build());
    }

    public void trackEvent(String category, String action, String label) {
        // Events sent before the tracker exists are silently dropped.
        Tracker tracker = this.tracker;
        if (tracker != null) {
            tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
        }
    }

    public void trackEventWithValue(String category, String action, String label, long value) {
        if (this.tracker != null) {
            this.tracker.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).setValue(value).build());
            AppLog.info(TAG, "Track event: " + label + " " + value);
            return;
        }
        AppLog.info(TAG, "Tracker is null");
    }

    public void trackApiTiming(String label, long time) {
        Tracker tracker = this.tracker;
        if (tracker != null) {
            // Timing hits use the fixed category API and variable Request Time; time is passed
            // through unchanged.
            tracker.send(new HitBuilders.TimingBuilder().setCategory("API").setValue(time).setVariable("Request Time").setLabel(label).build());
        }
    }

    public void trackScreen(String screenName) {
        // Without a tracker the screen hit is dropped, but queued values stay for a later hit.
        if (this.tracker != null) {
            AppLog.info(TAG, "Track Screen: " + screenName);
            AppLog.info(TAG, "Metrics: " + pendingMetrics);
            AppLog.info(TAG, "Dimensions: " + pendingDimensions);
            this.tracker.setScreenName(screenName);
            HitBuilders.ScreenViewBuilder screenBuilder = new HitBuilders.ScreenViewBuilder();
            screenBuilder.setAll(pendingMetrics);
            screenBuilder.setAll(pendingDimensions);
            pendingMetrics.clear();
            pendingDimensions.clear();
            this.tracker.send(screenBuilder.build());
        }
    }
}
