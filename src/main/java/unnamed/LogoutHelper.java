/*
 * A static-only helper. It clears the outside sign-ins and the stored user data before changing
 * screens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.models.AppData;

/**
 * Ends the session: signs out of Facebook and Google, drops the stored user and auth token, and
 * opens LoginActivity on a fresh task.
 */
public abstract class LogoutHelper {
    public static void logout(Activity activity, FacebookLoginHelper facebookLoginHelper, GoogleSignInManager googleSignInManager) {
        facebookLoginHelper.logout();
        googleSignInManager.signOut();
        AppData.getInstance().clearUser();
        Intent intent = new Intent(activity, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back can't return to
        // signed-in screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
