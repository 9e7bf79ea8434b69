/*
 * Drives AppLovin MAX interstitial and rewarded ads for one activity. The constructor picks each
 * ad unit ID from ConfigManager, falling back to a string resource when the value is null or
 * blank. initializeSdk then sets the user identifier, initializes the SDK if needed and calls
 * setupAdUnits, which sets initialized and creates and loads each ad whose ID is valid. Listeners
 * reload after each hide or display failure and retry failed loads after a pause on the main
 * thread. Rewarded outcomes go to whichever of dailyCheckInCallback and watchAdsCallback is set,
 * and each is cleared after it fires.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.utils.config.ConfigManager;

/**
 * The listeners and show methods read and clear the two callback fields, so a caller must set a
 * callback before the show call whose outcome it should receive.
 */
public class AppLovinAdManager extends AbstractHelper {

    public static final String TAG = "ra";

    /**
     * Assigned only in initializeSdk, and only when at least one ad unit ID is valid; it stays
     * null otherwise.
     */
    public AppLovinSdk sdk;
    /**
     * Null until loadInterstitialAd runs; every interstitial use below checks for null first.
     */
    public MaxInterstitialAd interstitialAd;
    /**
     * Assigned in loadRewardedAd and never set back to null in this class, so the rewarded
     * listener's unchecked calls act on the instance set before that listener was attached.
     */
    public MaxRewardedAd rewardedAd;
    public final Activity activity;
    /**
     * The same object as activity, held under its Context type for SDK and resource lookups.
     */
    public final Context context;

    /**
     * Resolved once in the constructor; later steps test it with isValidAdUnitId but do not read
     * the config again.
     */
    public String interstitialAdUnitId;
    public String rewardedAdUnitId;

    /**
     * Pending receivers of the next rewarded outcome; each is set to null right after it is
     * called, so a new one must be set for each show.
     */
    public DailyCheckInCallback dailyCheckInCallback;
    public WatchAdsCallback watchAdsCallback;

    /**
     * A failed load, such as no fill, is tried again after this pause while the activity lives.
     */
    public static final long LOAD_RETRY_DELAY_MS = 30_000L;
    /**
     * Bound to the main looper, so load retries always run on the main thread, whichever thread
     * delivered the failure.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Set true only in setupAdUnits; it stays false if both IDs are invalid or initializeSdk threw
     * before setup.
     */
    public boolean initialized = false;

    @Override
    public boolean isAnyAdReady() {
        // Returns false until setupAdUnits has run, whatever state the ad objects are in.
        if (!initialized) return false;

        // Either format counts: a ready interstitial alone makes the result true even when no
        // rewarded ad is loaded.
        boolean interstitialReady = interstitialAd != null && interstitialAd.isReady();
        boolean rewardedReady = rewardedAd != null && rewardedAd.isReady();

        return interstitialReady || rewardedReady;
    }

    /**
     * Creates a new interstitial object, replacing any earlier one, and starts its first load.
     * Later loads are started by the listener after each hide, display failure or, after a pause,
     * load failure.
     */
    public final void loadInterstitialAd() {
        AppLog.info(TAG, "Creating MaxInterstitialAd with unit ID: " + interstitialAdUnitId);

        // Each call builds a new object bound to the activity and overwrites the field; the retry
        // and reload code reads the field, so it acts on the newest object.
        interstitialAd = new MaxInterstitialAd(interstitialAdUnitId, activity);
        AppLog.info(TAG, "MaxInterstitialAd created successfully");

        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AppLog.info(TAG, "Interstitial ad loaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // isReady stays false until the load tried again after the pause succeeds.
                AppLog.error(TAG, "Interstitial ad failed to load: " + error.getMessage());
                AppLog.error(TAG, "Error code: " + error.getCode() + ", AdUnitId: " + adUnitId);
                // The retry is posted with LOAD_RETRY_DELAY_MS (30 000 ms), and its check runs at
                // that later time, so an activity destroyed in the meantime skips the load.
                handler.postDelayed(() -> {
                    if (interstitialAd != null && !activity.isDestroyed()) {
                        interstitialAd.loadAd();
                    }
                }, LOAD_RETRY_DELAY_MS);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AppLog.error(TAG, "Interstitial ad failed to display: " + error.getMessage());

                // Unlike a load failure, a display failure starts a new load at once with no
                // pause.
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AppLog.info(TAG, "Interstitial ad displayed");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AppLog.info(TAG, "Interstitial ad clicked");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AppLog.info(TAG, "Interstitial ad hidden");

                // Starts loading the next ad as soon as the shown one closes, so isReady can turn
                // true again.
                if (interstitialAd != null) {
                    interstitialAd.loadAd();
                }
            }
        });

        AppLog.info(TAG, "Loading first interstitial ad...");
        interstitialAd.loadAd();
        AppLog.info(TAG, "Interstitial ad load initiated");
    }

    public final void loadRewardedAd() {
        AppLog.info(TAG, "Creating MaxRewardedAd with unit ID: " + rewardedAdUnitId);

        rewardedAd = MaxRewardedAd.getInstance(rewardedAdUnitId, activity);
        AppLog.info(TAG, "MaxRewardedAd created successfully");

        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                AppLog.info(TAG, "Rewarded video ad loaded");
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AppLog.error(TAG, "Rewarded video ad failed to load: " + error.getMessage());
                AppLog.error(TAG, "Error code: " + error.getCode() + ", AdUnitId: " + adUnitId);
                // Same 30-second main-thread retry as the interstitial, checked against the
                // activity's state when it runs.
                handler.postDelayed(() -> {
                    if (!activity.isDestroyed()) {
                        rewardedAd.loadAd();
                    }
                }, LOAD_RETRY_DELAY_MS);
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                AppLog.error(TAG, "Rewarded ad failed to display: " + error.getMessage());

                // Notify pending callbacks of the failure
                if (dailyCheckInCallback != null) {
                    AppLog.info(TAG, "Rewarded ad display failed - triggering failure callback");
                    // If both callbacks are set, both are notified; clearing each means a later
                    // hide cannot also report a skip to it.
                    dailyCheckInCallback.onFailure();
                    dailyCheckInCallback = null;
                }

                if (watchAdsCallback != null) {
                    AppLog.info(TAG, "Watch ads: Rewarded ad display failed - triggering failure callback");
                    watchAdsCallback.onFailure();
                    watchAdsCallback = null;
                }

                // Reloads at once, so a following show has a chance to find an ad ready.
                rewardedAd.loadAd();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                AppLog.info(TAG, "Rewarded video ad displayed");
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                AppLog.info(TAG, "Rewarded ad clicked");
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                AppLog.info(TAG, "Rewarded video ad hidden");

                // Handle ad closing without completion (skip)
                if (dailyCheckInCallback != null) {
                    AppLog.info(TAG, "Daily check-in: Ad closed without completion - triggering skip callback");
                    // Runs only if no reward event cleared this callback first: when
                    // onUserRewarded comes before the hide, the field is already null here and no
                    // skip is reported.
                    dailyCheckInCallback.onSkipped();
                    dailyCheckInCallback = null;
                }

                if (watchAdsCallback != null) {
                    AppLog.info(TAG, "Watch ads: Ad closed without completion - triggering skip callback");
                    watchAdsCallback.onSkipped();
                    watchAdsCallback = null;
                }

                // Every close starts the next load, whether or not the user was rewarded.
                rewardedAd.loadAd();
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                AppLog.info(TAG, "User rewarded: " + reward.getAmount() + " " + reward.getLabel());
                AppLog.info(TAG, "Reward details - AdUnitId: " + ad.getAdUnitId() + ", NetworkName: " + ad.getNetworkName()
                        + ", Placement: " + ad.getPlacement());
                AppLog.info(TAG, "Video fully watched - triggering app-side reward logic");

                if (dailyCheckInCallback != null) {
                    AppLog.info(TAG, "Triggering daily check-in reward callback");
                    // Clearing here keeps a following onAdHidden from also reporting onSkipped to
                    // the same callback.
                    dailyCheckInCallback.onRewarded();
                    dailyCheckInCallback = null;
                }

                // For watch ads, also trigger callback
                if (watchAdsCallback != null) {
                    AppLog.info(TAG, "Video completed - triggering watch ads reward callback");
                    // Passes the fixed value 0.001, not reward.getAmount(), to the watch-ads
                    // callback.
                    watchAdsCallback.onRewarded(0.001);
                    watchAdsCallback = null;
                }
            }
        });

        AppLog.info(TAG, "Loading first rewarded ad...");
        rewardedAd.loadAd();
        AppLog.info(TAG, "Rewarded ad load initiated");
    }

    public boolean isRewardedAdReady() {
        // Same readiness test the show methods use, plus the initialized flag; false while the
        // reload after each show is still in progress.
        return initialized && rewardedAd != null && rewardedAd.isReady();
    }

    public final boolean isValidAdUnitId(String adUnitId) {
        // Whitespace-only IDs count as missing: "  " trims to empty and gives false, and null
        // gives false without calling trim.
        return adUnitId != null && !adUnitId.trim().isEmpty();
    }

    public AppLovinAdManager(Activity activity) {
        AppLog.info(TAG, "AppLovinHelper constructor called");

        try {
            this.activity = activity;
            this.context = activity;
            AppLog.info(TAG, "Activity and context assigned");

            AppLog.info(TAG, "Loading ad unit IDs...");

            // Use dynamic ad unit ID from config
            interstitialAdUnitId = ConfigManager.getInstance().getApplovinInterstitialAdUnitId();
            if (interstitialAdUnitId != null && !interstitialAdUnitId.trim().isEmpty()) {
                AppLog.info(TAG, "Using dynamic interstitial ad unit ID: " + interstitialAdUnitId);
            } else {
                // fall back to the bundled resource value
                interstitialAdUnitId = activity.getString(R.string.applovin_interstitial_ad_unit_id);
                AppLog.info(TAG, "Using fallback interstitial ad unit ID: " + interstitialAdUnitId);
            }

            // Use dynamic ad unit ID from config
            rewardedAdUnitId = ConfigManager.getInstance().getApplovinRewardedAdUnitId();
            if (rewardedAdUnitId != null && !rewardedAdUnitId.trim().isEmpty()) {
                AppLog.info(TAG, "Using dynamic rewarded ad unit ID: " + rewardedAdUnitId);
            } else {
                // fall back to the bundled resource value
                rewardedAdUnitId = activity.getString(R.string.applovin_rewarded_ad_unit_id);
                AppLog.info(TAG, "Using fallback rewarded ad unit ID: " + rewardedAdUnitId);
            }

            AppLog.info(TAG, "AppLovin configuration loaded successfully - Interstitial: " + interstitialAdUnitId + ", Rewarded: " + rewardedAdUnitId);

        } catch (Exception e) {
            AppLog.error(TAG, "Error in AppLovinHelper constructor", e);
            // Rethrows after logging, so a failure here still aborts construction; the try body
            // throws no checked exceptions, so only unchecked ones reach this point.
            throw e;
        }
    }

    public void initializeSdk(String userId) {
        AppLog.info(TAG, "Setting up AppLovin MAX SDK with user ID: " + userId);

        try {
            boolean validRewarded = isValidAdUnitId(rewardedAdUnitId);
            boolean validInterstitial = isValidAdUnitId(interstitialAdUnitId);
            // Setup continues if either ID is valid; only when both fail is the SDK left untouched
            // and initialized left false, so the show methods report failure or return.
            if (!validRewarded && !validInterstitial) {
                AppLog.warn(TAG, "No valid AppLovin ad unit IDs configured - skipping SDK initialization");
                AppLog.info(TAG, "Rewarded Ad Unit ID: '" + rewardedAdUnitId + "' (valid: " + validRewarded + ")");
                AppLog.info(TAG, "Interstitial Ad Unit ID: '" + interstitialAdUnitId + "' (valid: " + validInterstitial + ")");
                return;
            }

            AppLog.info(TAG, "Valid ad unit IDs found - Rewarded: " + validRewarded + ", Interstitial: " + validInterstitial);

            AppLog.info(TAG, "Getting AppLovin SDK instance...");
            sdk = AppLovinSdk.getInstance(context);
            AppLog.info(TAG, "AppLovin SDK instance obtained");

            AppLog.info(TAG, "SDK initialization status: " + sdk.isInitialized());

            AppLog.info(TAG, "Setting user identifier for S2S callbacks: " + userId);
            // Set before the initialized check, so the identifier is applied on every call,
            // including when the SDK was already initialized.
            sdk.getSettings().setUserIdentifier(userId);
            AppLog.info(TAG, "User identifier set successfully - S2S callbacks will include this ID");

            // When already initialized, ad setup runs at once on this thread; otherwise it waits
            // for the initialization listener.
            if (!sdk.isInitialized()) {
                AppLog.info(TAG, "SDK not initialized - initializing now with proper configuration...");
                String sdkKey = context.getString(R.string.applovin_sdk_key);
                AppLog.info(TAG, "Using SDK key: [redacted]");

                AppLovinSdkInitializationConfiguration config = AppLovinSdkInitializationConfiguration
                        .builder(sdkKey)
                        .setMediationProvider("max")
                        .build();

                sdk.initialize(config, new AppLovinSdk.SdkInitializationListener() {
                    @Override
                    public void onSdkInitialized(AppLovinSdkConfiguration config) {
                        AppLog.info(TAG, "AppLovin SDK initialized successfully!");
                        AppLog.info(TAG, "Country Code: " + config.getCountryCode());
                        // Ad objects are created only from here or the already-initialized branch,
                        // so no load starts before the SDK is ready.
                        setupAdUnits();
                    }
                });

                AppLog.info(TAG, "SDK initialization started - waiting for completion...");
            } else {
                AppLog.info(TAG, "SDK is already initialized - setting up ad formats");
                setupAdUnits();
            }

        } catch (Exception e) {
            // Errors are logged and swallowed; initialized stays false unless setupAdUnits had
            // already run.
            AppLog.error(TAG, "Error during AppLovin setup", e);
        }
    }

    public final void setupAdUnits() {
        // Set before the loads start, so the show methods stop returning early, though isReady
        // stays false until a load finishes.
        initialized = true;
        AppLog.info(TAG, "SDK marked as initialized");

        // Each format is set up on its own: an invalid interstitial ID still lets rewarded ads
        // load, leaving interstitialAd null.
        if (isValidAdUnitId(interstitialAdUnitId)) {
            AppLog.info(TAG, "Valid interstitial ad unit ID found - initializing interstitial ads...");
            loadInterstitialAd();
        } else {
            AppLog.info(TAG, "No valid interstitial ad unit ID - skipping interstitial ads initialization");
        }

        if (isValidAdUnitId(rewardedAdUnitId)) {
            AppLog.info(TAG, "Valid rewarded ad unit ID found - initializing rewarded ads...");
            loadRewardedAd();
        } else {
            AppLog.info(TAG, "No valid rewarded ad unit ID - skipping rewarded ads initialization");
        }

        AppLog.info(TAG, "AppLovin Helper setup completed successfully");
    }

    public final void registerSdk(){
        SdkRegistry.register("AppLovin");
    }

    // Video methods

    public void showWatchAdsRewardedAd(EarnOption option) {
        // Registration happens on every call, before the initialized check, so it runs even when
        // no ad can be shown.
        registerSdk();
        if (!initialized) {
            AppLog.warn(TAG, "SDK not initialized yet");
            return;
        }

        // This entry point reports an unready ad with a dialog rather than through
        // watchAdsCallback; the outcome of a shown ad still reaches any set callback through the
        // rewarded listener.
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
            AppLog.info(TAG, "Showing rewarded video ad");
        } else {
            AppLog.info(TAG, "Rewarded video ad not ready");
            ToastPresenter.showDialog(activity, context.getResources().getString(R.string.video_unavailable_title), activity.getResources().getString(R.string.video_unavailable_message));
        }
    }
    /**
     * Reports failure at once if setup has not finished or no ad is ready. These failure calls
     * clear dailyCheckInCallback, so a later show reports nothing more to it.
     */
    public void showDailyCheckInRewardedAd() {
        AppLog.info(TAG, "Showing rewarded video for daily check-in");
        if (!initialized) {
            if (dailyCheckInCallback != null) {
                dailyCheckInCallback.onFailure();
                dailyCheckInCallback = null;
            }
            return;
        }
        // When shown, the result arrives later through onUserRewarded, onAdHidden or
        // onAdDisplayFailed rather than from this method.
        if (rewardedAd != null && rewardedAd.isReady()) {
            AppLog.info(TAG, "Displaying rewarded video for daily check-in");
            rewardedAd.showAd();
        } else {
            // Ad not ready: report failure
            if (dailyCheckInCallback != null) {
                dailyCheckInCallback.onFailure();
                dailyCheckInCallback = null;
            }
        }
    }

    public void setDailyCheckInCallback(DailyCheckInCallback callback) {
        // Replaces any earlier pending callback without notifying it.
        this.dailyCheckInCallback = callback;
        AppLog.info(TAG, "Daily check-in reward callback set");
    }

    /**
     * Mirrors showDailyCheckInRewardedAd for watchAdsCallback: failure is reported at once when
     * setup has not run or no ad is ready; otherwise the outcome arrives through the rewarded
     * listener.
     */
    public void showWatchAdsRewardedVideo() {
        AppLog.info(TAG, "Showing rewarded video for watch ads feature");
        if (!initialized) {
            if (watchAdsCallback != null) {
                watchAdsCallback.onFailure();
                watchAdsCallback = null;
            }
            return;
        }
        if (rewardedAd != null && rewardedAd.isReady()) {
            AppLog.info(TAG, "Displaying rewarded video for watch ads");
            rewardedAd.showAd();
        } else {
            // Trigger callback for failure (ad not ready)
            if (watchAdsCallback != null) {
                watchAdsCallback.onFailure();
                watchAdsCallback = null;
            }
        }
    }

    public void setWatchAdsCallback(WatchAdsCallback callback) {
        this.watchAdsCallback = callback;
        AppLog.info(TAG, "Watch ads callback set");
    }
    /**
     * At most one of these fires for each callback set, because the field is cleared after the
     * first call.
     */
    public interface DailyCheckInCallback {
        void onRewarded();
        void onSkipped();
        void onFailure();
    }

    public interface WatchAdsCallback {
        void onSkipped();
        void onFailure();
        /**
         * The only call in this class passes 0.001.
         */
        void onRewarded(double rewardValue);
    }
}
