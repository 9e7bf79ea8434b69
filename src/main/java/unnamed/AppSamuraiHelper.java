/*
 * Wraps the offerwall SDK: initSdk starts asynchronous SDK setup for a user id, and the static
 * initialized flag and currentUserId record which user it last succeeded for. showOfferwall
 * refuses to launch until that flag is set. It reports launch outcomes to Firebase Analytics and
 * to the user through toasts. Because both fields are static, every instance shares one readiness
 * state, and reset clears it for all.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.User;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Implementation of AppSamurai offerwall helper
 * This class encapsulates all AppSamurai SDK logic
 */
public class AppSamuraiHelper extends AbstractHelper {
    public static final String TAG = "Ia";

    public final Activity activity;
    /**
     * Set only by the success callback; cleared by a user change, an init failure or reset.
     */
    public static boolean initialized = false;
    public static String currentUserId = null; // Track current user ID

    /**
     * Creates a new instance of AppSamuraiHelper
     * @param activity Parent activity
     */
    public AppSamuraiHelper(Activity activity) {
        this.activity = activity;

        AppLog.info(TAG, "AppSamuraiHelper instance created");
    }

    @Override
    public boolean isReady() {
        return initialized;
    }

    /**
     * Launch the AppSamurai offerwall
     * @param earnOption Earning option being clicked (can be null)
     */
    public void showOfferwall(EarnOption earnOption) {
        if (earnOption != null) {
            // Registration happens before the readiness check, so a non-null option is registered
            // even when the offerwall then cannot open.
            SdkRegistry.register("AppSamurai");
        }

        if (!isReady()) {
            ToastHelper.show(activity, "Offerwall not available at the moment.");
            return;
        }

        try {
            FilterValue filter = new FilterValue.Builder()
                    .setType(FilterType.ALL)
                    .build();

            // A false return and a thrown exception show the same toast; only the false return
            // logs the launch-failed event.
            boolean launched = SamuraiSdk.launchOfferwall(activity, filter);

            if (launched) {
                FirebaseAnalytics.getInstance(activity).logEvent("AppSamuraiOfferwallOpened", null);
            } else {
                FirebaseAnalytics.getInstance(activity).logEvent("AppSamuraiOfferwallLaunchFailed", null);
                ToastHelper.show(activity, "Failed to open offers. Please try again later.");
            }
        } catch (Exception e) {
            ErrorReporter.getInstance().recordException(e);
            ToastHelper.show(activity, "Failed to open offers. Please try again later.");
        }
    }

    /**
     * Set up AppSamurai SDK with the current user ID
     */
    public void setUpWithUserId(String userId) {
        AppLog.info(TAG, "AppSamurai setUpWithUserId called");

        // Get user data from AppData
        User user = AppData.getInstance().getUser();

        // The token comes from string resources and the user from AppData, which supplies the
        // country used in initSdk.
        initSdk(
                userId,
                StringResolver.getString(R.string.app_samurai_app_token),
                user
        );
    }

    /**
     * Initialize SDK with user ID
     */
    public void initSdk(String userId, String appToken, User user) {
        // userId must be non-null once initialized is set, since equals is called on it; a repeat
        // call for the user already set up returns without re-initializing.
        if (initialized && userId.equals(currentUserId)) {
            return;
        }

        // Clearing the flags first keeps isReady false, so the offerwall stays closed until the
        // new user's initialization succeeds.
        if (initialized && !userId.equals(currentUserId)) {
            // Reset both flags to allow re-initialization with new user
            initialized = false;
            currentUserId = null;
        }

        try {
            // Resolve country: prefer user.getCountry() if present, else fallback to device locale
            String resolvedCountry = null;
            if (user != null && user.getCountry() != null) {
                resolvedCountry = user.getCountry();
            } else {
                resolvedCountry = Locale.getDefault().getCountry();
            }
            String resolvedLanguage = Locale.getDefault().getLanguage();
            
            AppLog.info(TAG, "Initializing AppSamurai with country: " + resolvedCountry + 
                    " (from " + (user != null && user.getCountry() != null ? "server" : "device locale") + ")");

            AppConfig config = new AppConfig.Builder()
                    .setCountry(resolvedCountry)
                    .setLanguage(resolvedLanguage)
                    .build(appToken, SharedPreferenceManager.getStoredId(), userId);

            // Completion is reported later through the callback; until onSuccess runs, isReady
            // returns false.
            SamuraiSdk.initialize(
                    activity.getApplicationContext(),
                    config,
                    new SamuraiInitCallback() {
                        @Override
                        public void onSuccess() {
                            initialized = true;
                            // The captured userId becomes the current user only once the SDK
                            // confirms success.
                            currentUserId = userId;
                            ErrorReporter.getInstance().log("AppSamurai SDK initialization successful");

                            // Firebase analytics
                            FirebaseAnalytics.getInstance(activity).logEvent("AppSamuraiInitSuccess", null);
                        }

                        @Override
                        public void onOffersLoaded(List offers) {
                            // Callback when offers are loaded
                            offers.size();
                        }

                        @Override
                        public void onOffersChanged(List offers) {
                            // Callback when offers change
                            Objects.toString(offers);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            // Failure clears both fields, so the next initSdk call for any user,
                            // including the same one, tries again.
                            initialized = false;
                            currentUserId = null;
                            ErrorReporter.getInstance().recordException(new Exception("AppSamurai init failed: " + errorMessage));

                            // Firebase analytics
                            Bundle bundle = new Bundle();
                            bundle.putString("error", errorMessage);
                            FirebaseAnalytics.getInstance(activity).logEvent("AppSamuraiInitFailed", bundle);
                        }
                    }
            );
        } catch (Exception e) {
            // A synchronous exception is only recorded; the flags stay cleared, so the helper
            // remains not ready.
            ErrorReporter.getInstance().recordException(e);
        }
    }

    /**
     * Reset initialized flag and current user ID
     * This allows re-initialization with a different user
     */
    public static void reset() {
        // Clears the shared state for every instance, so the next initSdk call always
        // re-initializes.
        initialized = false;
        currentUserId = null;
    }
}
