/*
 * Builds one handler for each supported earn option id and creates each option's helper the first
 * time it is needed. initWithUser passes the user id to every helper that exists and runs three
 * more user-id set-ups on an io thread through an RxJava Completable. When that finishes on the
 * main thread it starts scheduleRefresh. scheduleRefresh asks each earn option's handler whether
 * it is available, stores any change and fires one analytics event, then reruns itself on a five
 * second timer until its retry count runs out. The stop and destroy callbacks cancel that timer,
 * and reset starts the count again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;

import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.NetworkOfferwall;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class ThirdPartyHelper {
    public static final String LOG_TAG = "";
    public final Activity mActivity;

    public AdHelper mAdHelper;
    public OfferwallSdkHelper mOfferwallSdkHelper;
    public TrackingHelper mTrackingHelper;
    public AppLovinAdManager mAppLovinAdManager;
    public AppSamuraiHelper mAppSamuraiHelper;
    public ObjectHelper mObjectHelper;
    public ActivityResultHelper mActivityResultHelper;
    public ApplovinHelper mApplovinHelper;
    public ProfileHelper mProfileHelper;
    public UserHelper mUserHelper;
    public TimerHelper mTimerHelper;

    /**
     * Maps earn option id to its handler in the order the ids were registered from the config
     * list; isOptionAvailable reads handlers from here.
     */
    public LinkedHashMap<Integer, EarnOptionHandler> mHandlers = new LinkedHashMap<>();
    /**
     * Counts timer restarts; scheduleRefresh stops rescheduling once it reaches 5, and only reset
     * sets it back to 0.
     */
    public int mRetry = 0;

    public CountDownTimer mRefreshTimer;
    /**
     * True while the refresh timer counts down, false once it finishes or is cancelled;
     * scheduleRefresh restarts an existing timer only while this is false.
     */
    public boolean mIsTimerRunning = false;

    /**
     * Handlers are registered in the order of the config list, with 18 appended at the end when
     * the list lacks it.
     */
    public ThirdPartyHelper(Activity activity) {
        this.mActivity = activity;
        
        AppLog.debug(LOG_TAG, "ThirdPartyHelper constructor called");
        
        // Check if we have network offerwalls
        boolean hasNetworkOfferwalls = !AppData.getInstance().getNetworkOfferwalls().isEmpty();
        AppLog.debug(LOG_TAG, "Has network offerwalls: " + hasNetworkOfferwalls);
        
        // Get supported SDK network offerwalls
        ArrayList<Integer> sdkNetworkOfferwalls = ConfigManager.getInstance().getSdkNetworkOfferwalls();
        AppLog.debug(LOG_TAG, "Supported SDK network offerwalls: " + sdkNetworkOfferwalls);
        
        // Force add APPLOVIN_VIDEO (18) if not present
        if (!sdkNetworkOfferwalls.contains(18)) {
            AppLog.warn(LOG_TAG, "AppLovin Video not in supported list - force adding it");
            // Appending puts option 18 last in mHandlers unless the config already lists it
            // somewhere else.
            sdkNetworkOfferwalls.add(18);
        }
        
        for (Integer optionId : sdkNetworkOfferwalls) {
            AppLog.debug(LOG_TAG, "Processing earn option ID: " + optionId);
            NetworkOfferwall offerwall = OfferwallRegistry.getNetworkOfferwall(optionId);
            
            AppLog.debug(LOG_TAG, "NetworkOfferwall for ID " + optionId + ": " + (offerwall != null ? "exists" : "null"));
            
            // APPLOVIN_VIDEO (ad mediation) bypasses the NetworkOfferwall check
            boolean isAppLovinMediation = optionId == 18;
            
            // An option is skipped only when its offerwall lookup is null, the app has network
            // offerwalls and the id is not 18; when the app has no network offerwalls at all,
            // every listed id reaches the switch.
            if (offerwall == null && hasNetworkOfferwalls && !isAppLovinMediation) {
                AppLog.debug(LOG_TAG, "Skipping earn option ID " + optionId + " - networkOfferwall is null");
                continue;
            }
            
            if (isAppLovinMediation) {
                AppLog.debug(LOG_TAG, "Processing AppLovin (ad mediation) - bypassing NetworkOfferwall check");
            }
            
            // Each helper field is created only while it is still null, so an id listed twice
            // reuses its existing helper.
            switch (optionId) {
                case 16:
                    if (mAdHelper == null) {
                        mAdHelper = new AdHelper(activity);
                    }
                    mHandlers.put(optionId, new AdOptionListener(this));
                    break;
                case 18:
                    AppLog.debug(LOG_TAG, "APPLOVIN_VIDEO case reached");
                    if (mAppLovinAdManager == null) {
                        AppLog.debug(LOG_TAG, "Creating new AppLovinHelper");
                        mAppLovinAdManager = new AppLovinAdManager(activity);
                    } else {
                        AppLog.debug(LOG_TAG, "AppLovinHelper already exists");
                    }
                    mHandlers.put(optionId, new AppLovinOptionListener(this));
                    break;
                case 36:
                    if (mTrackingHelper == null) {
                        mTrackingHelper = new TrackingHelper(activity);
                    }
                    mHandlers.put(optionId, new TrackingOptionListener(this));
                    break;
                case 72:
                    if (mOfferwallSdkHelper == null) {
                        mOfferwallSdkHelper = new OfferwallSdkHelper(activity);
                    }
                    mHandlers.put(optionId, new OfferwallSdkOptionListener(this));
                    break;
                case 97:
                    if (mAppSamuraiHelper == null) {
                        mAppSamuraiHelper = new AppSamuraiHelper(activity);
                    }
                    mHandlers.put(optionId, new AppSamuraiOptionListener(this));
                    break;
                case 80:
                    if (mObjectHelper == null) {
                        mObjectHelper = new ObjectHelper(activity);
                        mHandlers.put(optionId, new ObjectOptionListener(this));
                    }
                    break;
                case 81:
                    if (mApplovinHelper == null) {
                        mApplovinHelper = new ApplovinHelper(activity);
                    }
                    mHandlers.put(optionId, new OptionListener(this));
                    break;
                case 25:
                    if (mTimerHelper == null) {
                        mTimerHelper = new TimerHelper(activity);
                    }
                    mHandlers.put(optionId, new TimerOptionListener(this));
                    break;

                case 71:
                    if (mActivityResultHelper == null) {
                        mActivityResultHelper = new ActivityResultHelper(activity);
                    }
                    mHandlers.put(optionId, new ActivityResultOptionListener(this));
                    break;
                case 22:
                    if (mProfileHelper == null) {
                        mProfileHelper = new ProfileHelper(activity);
                    }
                    mHandlers.put(optionId, new ProfileOptionListener(this));
                    break;
                case 24:
                    if (mUserHelper == null) {
                        mUserHelper = new UserHelper(activity);
                    }
                    mHandlers.put(optionId, new UserOptionListener(this));
                    break;
                // An unknown id is logged and passed to ErrorReporter as an
                // IllegalAccessException, not thrown, so construction goes on with the next id.
                default:
                    AppLog.error(LOG_TAG, "Earn Option is not supported: " + optionId);
                    ErrorReporter.report(new IllegalAccessException("Earn Option is not supported: " + optionId));
                    break;
            }
        }
    }

    // Re-checks SDK availability of the earn options, retrying every 5 seconds up to 5 times
    public final void scheduleRefresh() {
        ArrayList<EarnOption> availableOptions = AppData.getInstance().getEarnOptions();
        // With no earn options the comparison is skipped, but the timer steps below still run.
        if (!availableOptions.isEmpty()) {
            boolean hasNewAvailable = false;
            for (EarnOption opt : availableOptions) {
                // The answer comes from the option's handler, or from the fallbacks in
                // isOptionAvailable when no handler is registered for its id.
                boolean available = isOptionAvailable(opt);
                if (available != opt.isSdkAvailable()) {
                    opt.setSdkAvailable(available);
                    hasNewAvailable = true;
                }
            }
            // At most one event per pass, however many options changed.
            if (hasNewAvailable) {
                Analytics.track(AnalyticsEvent.EARN_OPTION_UPDATED);
            }
        }

        // Trace: the first call creates and starts the timer without counting. Each onFinish calls
        // back here with mIsTimerRunning false, which raises mRetry from 0 through 5 over five
        // restarts. The sixth finish sees 5 and cancels, giving six five-second runs in total.
        if (mRetry < 5) {
            if (mRefreshTimer == null) {
                // A five second countdown with one second ticks; onTick only marks the timer as
                // running again.
                mRefreshTimer = new CountDownTimer(1000 * 5, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mIsTimerRunning = true;
                    }

                    @Override
                    public void onFinish() {
                        AppLog.debug(LOG_TAG, "Start Timer Again");
                        mIsTimerRunning = false;
                        // scheduleRefresh counts this retry when it restarts the timer.
                        scheduleRefresh();
                    }
                }.start();
                // onTick runs later, from the looper, so the flag is set at once; otherwise a call
                // made before the first tick would restart the timer and count a retry.
                mIsTimerRunning = true;
            } else if (!mIsTimerRunning) {
                // Reached only when the timer exists and has finished or not yet started; while it
                // is running, a call here restarts nothing and counts nothing.
                mIsTimerRunning = true;
                mRetry++;
                // Cancelling before start sets the countdown back to the full five seconds.
                mRefreshTimer.cancel();
                mRefreshTimer.start();
            }
        } else {
            // Once the limit is reached the timer is released, and a later call with mRetry still
            // at 5 only runs the availability pass.
            cancelTimer();
        }
    }

    public final void cancelTimer() {
        if (mRefreshTimer != null) {
            mRefreshTimer.cancel();
            mIsTimerRunning = false;
            // Clearing the reference makes the next scheduleRefresh build a new timer, the path
            // that starts without counting a retry.
            mRefreshTimer = null;
        }
    }

    public AdHelper getAdHelper() {
        return mAdHelper;
    }

    public OfferwallSdkHelper getOfferwallSdkHelper() {
        return mOfferwallSdkHelper;
    }

    public TrackingHelper getTrackingHelper() {
        return mTrackingHelper;
    }

    public AppLovinAdManager getAppLovinAdManager() {
        return mAppLovinAdManager;
    }

    public AppSamuraiHelper getAppSamuraiHelper() {
        return mAppSamuraiHelper;
    }

    public ObjectHelper getObjectHelper() {
        return mObjectHelper;
    }

    public ActivityResultHelper getActivityResultHelper() {
        return mActivityResultHelper;
    }

    public ApplovinHelper getApplovinHelper() {
        return mApplovinHelper;
    }

    public ProfileHelper getProfileHelper() {
        return mProfileHelper;
    }

    public UserHelper getUserHelper() {
        return mUserHelper;
    }

    public TimerHelper getTimerHelper() {
        return mTimerHelper;
    }

    /**
     * Returns the field itself, so changes a caller makes to the map change what isOptionAvailable
     * finds.
     */
    public LinkedHashMap<Integer, EarnOptionHandler> getHandlers() {
        return mHandlers;
    }

    public final Completable createInitObservable(final String userId) {
        // The body runs on the scheduler it is subscribed on, which initWithUser sets to
        // Schedulers.io(). It completes even when none of the three helpers exists.
        return Completable.create(emitter -> {
            if (mAdHelper != null) {
                mAdHelper.initWithUserId(userId);
            }
            if (mTrackingHelper != null) {
                mTrackingHelper.initWithUserId(userId);
            }
            if (mTimerHelper != null) {
                mTimerHelper.initWithUserId(userId);
            }

            emitter.onComplete();
        });
    }

    public void initWithUser(User user) {
        // A null user throws here, before any helper receives an id; every helper is given the
        // same string form of the id.
        final String userId = String.valueOf(user.getId());
        AppLog.debug(LOG_TAG, "initWithUser called with userId: " + userId);

        if (mActivityResultHelper != null) {
            mActivityResultHelper.setUserId(userId);
        }
        if (mOfferwallSdkHelper != null) {
            mOfferwallSdkHelper.setUserId(userId);
        }
        if (mAppLovinAdManager != null) {
            AppLog.debug(LOG_TAG, "AppLovinHelper exists - calling setUpWithUserId");
            mAppLovinAdManager.initializeSdk(userId);
            AppLog.debug(LOG_TAG, "AppLovinHelper setUpWithUserId completed");
        } else {
            AppLog.warn(LOG_TAG, "AppLovinHelper is null - not initializing");
        }
        if (mProfileHelper != null) {
            mProfileHelper.init();
        }
        if (mUserHelper != null) {
            mUserHelper.initWithUser(user);
        }
        if (mObjectHelper != null) {
            mObjectHelper.setUserId(userId);
        }
        if (mApplovinHelper != null) {
            mApplovinHelper.setUserId(userId);
        }
        if (mAppSamuraiHelper != null) {
            mAppSamuraiHelper.setUpWithUserId(userId);
        }

        // scheduleRefresh runs only after the three io-thread set-ups complete, and it runs on the
        // main thread, so the refresh timer is created there.
        Disposable disposable = createInitObservable(userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new CompletableListener() {
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        scheduleRefresh();
                    }
                });

        // The subscription is added to the activity's container only when the activity is a
        // DisposableHost with a non-null container; otherwise nothing here disposes of it.
        if (mActivity instanceof DisposableHost && ((DisposableHost) mActivity).getDisposables() != null) {
            ((DisposableHost) mActivity).getDisposables().add(disposable);
        }
    }

    public boolean isOptionAvailable(EarnOption option) {
        // getId() is the lookup key, so it must match the option ids the constructor registered.
        EarnOptionHandler handler = mHandlers.get(option.getId());
        if(handler == null){
            // With no handler, id 98 depends on whether VideoRewardHandler reports the activity
            // ready, and any other id counts as available.
            if (option.getId() == 98) {
                return VideoRewardHandler.isMainActivityReady(mActivity);
            }
            return true;
        }
        return handler.isAvailable();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (mActivityResultHelper != null) {
            mActivityResultHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the refresh timer is cancelled; mRetry is kept, so a later scheduleRefresh continues
     * the same count.
     */
    public void onStop() {
        cancelTimer();
    }

    public void onDestroy() {
        cancelTimer();
    }

    /**
     * Only two helpers get a resume call, and the refresh timer is not restarted here.
     */
    public void onResume() {
        if (mAdHelper != null) {
            mAdHelper.onResume();
        }
        if (mUserHelper != null) {
            mUserHelper.onResume();
        }
    }

    /**
     * Cancelling first leaves the timer null, so scheduleRefresh builds a fresh one; with mRetry
     * back at 0 the full six runs are allowed again.
     */
    public void reset() {
        cancelTimer();
        mRetry = 0;
        scheduleRefresh();
    }
}
