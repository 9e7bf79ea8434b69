/*
 * Opens the phone verification dialog for a given screen and decides whether verification is
 * needed at all. An instance is bound to one Activity and, once the flow completes, only logs that
 * it did. Both static methods work without a router instance.
 */
package unnamed;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.utils.config.ConfigManager;

/**
 * Opens the phone verification dialog and is told when the flow completes. Screens learn of a
 * completed verification through the PHONE_VERIFIED event that the presenter posts.
 */
public class PhoneVerificationRouter {
    private final Activity activity;

    public PhoneVerificationRouter(Activity activity) {
        this.activity = activity;
    }

    /**
     * screenTag says where the flow starts: "profile_modify_tag", "profile_verify_tag",
     * "reward_options_screen_tag" or "my_rewards_screen_tag".
     */
    public static void startVerification(FragmentActivity activity, String screenTag) {
        // The dialog is built for the given screen tag and shown under the fixed fragment tag
        // "PhoneVerificationDialog" in the activity's support FragmentManager.
        PhoneVerificationDialog.newInstanceWithScreen(screenTag)
                .showDialog(activity.getSupportFragmentManager(), "PhoneVerificationDialog");
    }

    /**
     * Verification is required only while the feature is on and the server asks for it.
     */
    public static boolean isPhoneVerificationRequired(User user) {
        // The && short-circuits, so the user is consulted only while the config flag is on; user
        // must be non-null in that case.
        return ConfigManager.getInstance().isPhoneVerificationEnabled() && user.isVerificationRequired();
    }

    /**
     * Called by the presenter once the number is verified.
     */
    public void onVerificationComplete() {
        // The activity is read only here, through its toString in the log message.
        Logger2.log("PhoneVerificationRouter", "verification complete on " + activity);
    }
}
