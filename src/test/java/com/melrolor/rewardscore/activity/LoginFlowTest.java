/*
 * Robolectric tests of the way into the app, run against the shared test backend. They cover how
 * Splash routes a session, sign-in by Google, Facebook and e-mail, the onboarding pages, the terms
 * link and the hidden token-entry dialog, error toasts and logout. Activities are built through
 * Robolectric and the main looper is idled after each UI step. Asynchronous results are polled for
 * with `TestBackend.await`. Started screens are read from each activity's shadow queue; reading it
 * removes the intent, so every check consumes what it sees.
 */
package com.melrolor.rewardscore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.gson.Gson;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.TestBackend;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.UUID;

import unnamed.ApiClient;
import unnamed.LoginFragment;
import unnamed.OnboardingFragment;
import unnamed.RemoteConfig;

/**
 * Robolectric supplies the Android framework, so activities, dialogs and toasts run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    @Before
    public void startBackend() throws Exception {
        // The returned instance is not kept; the call matters only for what `get()` does on first
        // use, before any activity sends a request.
        TestBackend.get();
    }

    private static Intent splashGoesTo() {
        // `setup()` drives create, start and resume; idling then runs Splash's posted work, so its
        // next screen has been started before the queue is read. The result is null if Splash
        // started nothing.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(splash).getNextStartedActivity();
    }

    private static LoginActivity login() {
        // `visible()` attaches the activity's window, so views can be found and clicked like on a
        // real screen.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The next screen the activity opens, past the intents it handed to other apps. */
    private static Intent awaitStarted(Activity activity) throws InterruptedException {
        // A one-element array lets the lambda store what it read. Intents with no component, those
        // aimed at other apps, are read and discarded until one naming a screen arrives.
        Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null
                && started[0].getComponent() != null);
        return started[0];
    }

    private static View childScreen(LoginActivity activity, boolean signUp) {
        // This assumes the container holds the LoginFragment; while an onboarding page is shown,
        // the cast fails.
        LoginFragment loginFragment = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        return (signUp ? loginFragment.signUpFragment : loginFragment.emailLoginFragment).getView();
    }

    @Test
    public void splashRoutesBySession() throws Exception {
        // With no stored session, Splash opens Login.
        assertEquals(LoginActivity.class.getName(), splashGoesTo().getComponent().getClassName());

        TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Ann");
        Intent notOnboarded = splashGoesTo();
        // Signed in but never sent on to Main, the user is routed back to Login and the stored
        // token is emptied.
        assertEquals(LoginActivity.class.getName(), notOnboarded.getComponent().getClassName());
        assertEquals("", SharedPreferenceManager.getAuthToken());

        TestBackend.signIn(UUID.randomUUID() + "@mail.example", "Ann");
        // Sending a fresh signed-in session to Main through Login is what makes the next Splash
        // pick Main directly.
        login().navigateToMain();
        assertEquals(MainActivity.class.getName(), splashGoesTo().getComponent().getClassName());

        // A stored token marked expired is cleared, and Login opens.
        SharedPreferenceManager.getPreferencesDefault().edit().putBoolean(unnamed.PrefKeys.FLAG_B, true).commit();
        assertEquals(LoginActivity.class.getName(), splashGoesTo().getComponent().getClassName());
        assertEquals("", SharedPreferenceManager.getAuthToken());
        // Resets the expired flag set above, so no later step starts from an expired session.
        SharedPreferenceManager.clearTokenExpired();
    }

    @Test
    public void googleSignInOpensMainWithTheBackendUser() throws Exception {
        String email = UUID.randomUUID() + "@mail.example";
        // Sets the account the Google sign-in hands back; its id is the address with a "g-"
        // prefix.
        GoogleSignIn.setAccount("g-" + email, email, "Gia", "Ray");
        LoginActivity activity = login();
        activity.findViewById(R.id.login_google).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The picker's own intent is returned as the result data with RESULT_OK, which completes
        // the sign-in the way a chosen account would.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, picker);

        // The backend exchange is asynchronous, so Main is awaited rather than read at once.
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals(email, AppData.getInstance().getUser().getEmail());
        assertEquals("Google", SharedPreferenceManager.getLoginType());
        assertNotEquals("", SharedPreferenceManager.getAuthToken());
    }

    @Test
    public void emailSignUpAndLoginRefuseBadPasswords() throws Exception {
        String email = UUID.randomUUID() + "@mail.example";
        LoginActivity activity = login();
        activity.findViewById(R.id.signup_button).performClick();
        // Idling commits the fragment change, so the sign-up screen's view exists before
        // `childScreen` reads it.
        shadowOf(Looper.getMainLooper()).idle();
        View signUp = childScreen(activity, true);
        ((EditText) signUp.findViewById(R.id.first_name_input)).setText("Eve");
        ((EditText) signUp.findViewById(R.id.last_name_input)).setText("Lin");
        ((EditText) signUp.findViewById(R.id.email_input)).setText(email);
        ((EditText) signUp.findViewById(R.id.password_input)).setText("123");
        signUp.findViewById(R.id.email_sign_up_button).performClick();
        // "123" has three characters, under the six-character minimum, so a toast appears and no
        // screen is started.
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The password must have at least 6 characters.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) signUp.findViewById(R.id.password_input)).setText("secret1");
        // "secret1" has seven characters, enough to pass; the account this creates is signed into
        // again below.
        signUp.findViewById(R.id.email_sign_up_button).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());

        // Clearing the toasts keeps the next await from being satisfied by the earlier toast.
        ShadowToast.reset();
        LoginActivity again = login();
        again.findViewById(R.id.login_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View emailLogin = childScreen(again, false);
        ((EditText) emailLogin.findViewById(R.id.email_input)).setText(email);
        ((EditText) emailLogin.findViewById(R.id.password_input)).setText("wrong-one");
        emailLogin.findViewById(R.id.email_login_button).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The account exists, but the wrong password is refused with the combined
        // e-mail-or-password message.
        assertEquals("The e-mail or password is wrong.", ShadowToast.getTextOfLatestToast());

        ((EditText) emailLogin.findViewById(R.id.password_input)).setText("secret1");
        emailLogin.findViewById(R.id.email_login_button).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(again).getComponent().getClassName());
        // The first name given at sign-up comes back from the backend on login.
        assertEquals("Eve", AppData.getInstance().getUser().getFirstName());
    }

    @Test
    public void facebookSignInOpensMainWithTheBackendUser() throws Exception {
        // The Facebook flag is applied to the client's config before Splash and Login are built in
        // this test.
        ConfigManager.getInstance().applyRemoteConfig(new RemoteConfig(new JSONObject().put("facebook_login_enabled", true)));
        splashGoesTo();
        String email = UUID.randomUUID() + "@mail.example";
        // Sets the account the Facebook login returns; its id is the address with an "f-" prefix.
        LoginManager.setAccount("f-" + email, email, "Fay", "Orr");
        LoginActivity activity = login();
        activity.findViewById(R.id.login_facebook).performClick();

        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals(email, AppData.getInstance().getUser().getEmail());
        assertEquals("Facebook", SharedPreferenceManager.getLoginType());
    }

    @Test
    public void findOutMoreStepsThroughTheOnboardingPages() throws Exception {
        LoginActivity activity = login();
        // Back from the first page: the login screen's new view holds one e-mail and one sign-up
        // screen, not a pair more.
        activity.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        LoginFragment back = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // Exactly two children, the e-mail and sign-up screens, prove that returning to the login
        // view did not add a second pair.
        assertEquals(2, back.getChildFragmentManager().getFragments().size());

        ArrayList<String> headings = new ArrayList<>();
        activity.findViewById(R.id.next_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The loop collects one heading per onboarding page until the container is no longer an
        // OnboardingFragment.
        while (activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof OnboardingFragment) {
            headings.add(((TextView) activity.findViewById(R.id.heading)).getText().toString());
            activity.findViewById(R.id.next_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The cap of ten ends the test with a failure instead of looping forever if the pages
            // never lead back.
            assertTrue(headings.size() < 10);
        }
        // A set counts distinct headings, so five different pages must have been shown.
        assertEquals(5, new HashSet<>(headings).size());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoginFragment);
    }

    @Test
    public void termsLinkAndTheHiddenViewAsUserEntry() throws Exception {
        LoginActivity activity = login();
        activity.findViewById(R.id.termsAndCondition).performClick();
        // The terms link opens the terms screen inside the app.
        assertEquals(TermsOfServiceActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());

        // Ten quick taps on the icon are not enough; the eleventh opens the dialog.
        View icon = activity.findViewById(R.id.imageViewAppIcon);
        for (int tap = 0; tap < 10; tap++) icon.performClick();
        // No dialog exists after ten taps.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        icon.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("token-of-user-5");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), awaitStarted(activity).getComponent().getClassName());
        assertEquals("token-of-user-5", SharedPreferenceManager.getAuthToken());
    }

    @Test
    public void errorBusReachesTheScreenInFront() throws Exception {
        // A stored token the backend no longer knows: GET /init answers code 200 and Main signs out.
        SharedPreferenceManager.setAuthToken("revoked-" + UUID.randomUUID());
        // Set together with the token above, before Splash runs.
        SharedPreferenceManager.setFlagW(true);
        Intent main = splashGoesTo();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Main's GET /init fails for the unknown token, and Main sends the user to Login.
        Intent next = awaitStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", SharedPreferenceManager.getAuthToken());
        // The expired flag is left set, so the next Splash also goes to Login.
        assertTrue(SharedPreferenceManager.isTokenExpired());
        assertEquals(LoginActivity.class.getName(), splashGoesTo().getComponent().getClassName());

        // A 300 answer shows the server's message; a routed code without one, the generic text.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // Status 300 with a friendly message: that message is shown as the toast.
        ApiClient.getInstance().handleVolleyError(answer(300, 101, "Come back later."), "tag_init", login, null, false, null);
        assertEquals("Come back later.", ShadowToast.getTextOfLatestToast());
        // Status 401, error code 203 and an empty friendly message fall back to the generic error
        // text.
        ApiClient.getInstance().handleVolleyError(answer(401, 203, ""), "tag_init", login, null, false, null);
        assertEquals(login.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast());
    }

    private static VolleyError answer(int status, int code, String friendlyMessage) {
        // `friendlyMessage` is inserted unescaped, so it must hold no quotes or backslashes or the
        // body stops being valid JSON.
        String body = "{\"error\":{\"code\":" + code + ",\"message\":\"refused\",\"friendly_message\":\"" + friendlyMessage + "\"}}";
        // The response carries the body bytes, no not-modified flag, a network time of 0 and no
        // headers.
        return new VolleyError(new NetworkResponse(status, body.getBytes(), false, 0, new ArrayList<>()));
    }

    @Test
    public void logoutFromProfileReturnsToLogin() throws Exception {
        String email = UUID.randomUUID() + "@mail.example";
        TestBackend.signIn(email, "Lou");
        // The profile screen reads the user from AppData, so one is put there first, parsed from a
        // minimal JSON with Gson.
        AppData.getInstance().updateUser(new Gson().fromJson("{\"id\":1,\"email\":\"" + email + "\",\"first_name\":\"Lou\"}", User.class));
        ProfileDetailsActivity profile = Robolectric.buildActivity(ProfileDetailsActivity.class).setup().get();
        profile.findViewById(R.id.textViewLogout).performClick();
        // Confirming the logout dialog is what signs the user out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(LoginActivity.class.getName(), awaitStarted(profile).getComponent().getClassName());
        assertEquals("", SharedPreferenceManager.getAuthToken());
        // Logout empties both the stored token and the user in AppData.
        assertNull(AppData.getInstance().getUser());
    }
}
