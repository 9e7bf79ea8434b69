/*
 * Turns a sign-in request from the login screen, or from one of its child fragments, into an
 * AuthManager call and handles the result on that screen. Each entry point builds a listener
 * tagged with an auth method and a login type. On success the listener sets the tracker's
 * auth_method dimension, saves the login type and asks the activity to go to Main. On failure it
 * toasts the message it was given. forChild is how a fragment reaches the activity's shared
 * helper.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;

/**
 * Finishes a sign-in started on the login screen: Google (through GoogleSignInManager), e-mail and
 * sign-up. As FacebookLoginHelper.startLogin does for Facebook, success records the auth method and
 * login type and goes on to Main; failure shows the message.
 */
public class AuthHelper {
    public final LoginActivity activity;

    public AuthHelper(LoginActivity activity) {
        this.activity = activity;
    }

    /**
     * The login screen's AuthHelper for a child screen to sign in through, or null (after saying
     * so) when there is no network.
     */
    public static AuthHelper forChild(Fragment fragment) {
        // A fragment hosted by another activity, or a detached one whose getActivity() is null,
        // gets null without a toast.
        if (!(fragment.getActivity() instanceof LoginActivity)) {
            return null;
        }
        LoginActivity activity = (LoginActivity) fragment.getActivity();
        // The connectivity check is done here, so callers only need to test for null before
        // signing in.
        if (!AppUtils.isNetworkConnected(activity)) {
            ToastHelper.show(activity, fragment.getString(R.string.no_internet_connection));
            return null;
        }
        return activity.authHelper;
    }

    public void signInWithToken(String via, String loginType, String token) {
        AuthManager.authenticate(via, token, listener(via, loginType));
    }

    public void signInWithEmail(String email, String password) {
        AuthManager.authenticateWithEmail(email, password, listener("email", "Email"));
    }

    public void signUp(String email, String password, String firstName, String lastName) {
        AuthManager.register(email, password, firstName, lastName, listener("email", "Email"));
    }

    /**
     * Both e-mail paths pass "email" and "Email"; token sign-ins pass their own pair.
     */
    public final AuthManager.AuthListener listener(String authMethod, String loginType) {
        return new AuthManager.AuthListener() {
            @Override
            public void onSuccess() {
                MyApp.getInstance().getTracker().setDimension("auth_method", authMethod);
                SharedPreferenceManager.setLoginType(loginType);
                activity.navigateToMain();
            }

            @Override
            public void onFailure(String message) {
                ToastHelper.show(activity, message);
            }
        };
    }
}
