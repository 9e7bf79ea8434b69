/*
 * Builds one GoogleSignInClient per instance, requesting the user's e-mail on top of the default
 * sign-in. signIn starts the account picker. handleActivityResult then turns the picker's answer
 * into a backend sign-in, or into a toast when it fails. signOut and release leave the activity
 * reference in place.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.melrolor.rewardscore.activity.LoginActivity;

/**
 * Google Sign-In. The account picker answers LoginActivity under request code 9001, which hands the
 * result back here; the account's id token then signs in with the backend through the activity's
 * AuthHelper. Screens that only sign out use it as GoogleLoginHelper.
 */
public class GoogleSignInManager implements InvitePresenter {
    public static final String TAG = "GoogleSignInManager";
    public static final int RC_SIGN_IN = 9001;

    public final Activity activity;
    public final GoogleSignInClient client;

    public GoogleSignInManager(Activity activity) {
        this.activity = activity;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        this.client = GoogleSignIn.getClient(activity, options);
    }

    public void signIn(Activity activity) {
        // Started from the activity passed in, not the stored one, so that activity's
        // onActivityResult receives the RC_SIGN_IN result.
        activity.startActivityForResult(client.getSignInIntent(), RC_SIGN_IN);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode and resultCode are not checked, so callers must pass only RC_SIGN_IN
        // results; a cancelled picker shows up as an unsuccessful task.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        if (!task.isSuccessful()) {
            AppLog.warn(TAG, "Google sign-in failed: " + task.getException());
            ToastHelper.show(activity, "Google sign-in failed. Please try again.");
            return;
        }
        // The token is passed on only when the host is a LoginActivity; any other host gets no
        // sign-in and no message.
        if (activity instanceof LoginActivity) {
            ((LoginActivity) activity).authHelper.signInWithToken("google", "Google", task.getResult().getIdToken());
        }
    }

    public void signOut() {
        // The Task returned by signOut is not observed, so sign-out finishes in the background and
        // any failure goes unreported.
        client.signOut();
    }

    /**
     * The invite screen lets go of the helper when it stops; the sign-in client holds nothing that
     * must be freed, and the signed-in account stays.
     */
    @Override
    public void release() {
        AppLog.info(TAG, "Released by " + activity.getClass().getSimpleName());
    }
}
