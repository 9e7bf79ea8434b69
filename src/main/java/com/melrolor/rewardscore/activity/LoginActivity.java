/*
 * Login screen that hosts a LoginFragment, creates the Google, Facebook and auth helpers in
 * onCreate, and lets two buttons start sign-in once a shared click throttle and a network check
 * pass. Activity results go to the Google manager for its request code and to the Facebook helper
 * for every other code. navigateToMain writes preference flags, finishes this activity and opens
 * MainActivity; enterViewAsMode first stores a "View-As" marker and a token. Back presses pop a
 * visible fragment's child back stack before leaving the screen.
 */
package com.melrolor.rewardscore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import unnamed.AppLog;
import unnamed.AuthHelper;
import unnamed.AppUtils;
import unnamed.FacebookLoginHelper;
import unnamed.GoogleSignInManager;
import unnamed.ErrorReporter;
import unnamed.ThirdPartyHelper;
import unnamed.Logger2;
import unnamed.ToastPresenter;
import unnamed.LoginFragment;

public class LoginActivity extends BaseActivity implements ConfigManager.ConfigListener {

    public static final String TAG = "LoginActivity";
    /**
     * Elapsed-realtime milliseconds of the last accepted tap on either button, so a tap on one
     * button also blocks the other for three seconds.
     */
    public long lastClickTime = 0;

    public GoogleSignInManager googleSignInManager;
    public FacebookLoginHelper socialLoginHelper;
    public AuthHelper authHelper;


    /**
     * Buttons passed as null are skipped. The listeners read the helper fields only when tapped,
     * so onCreate must already have assigned them.
     */
    public void bindLoginButtons(View facebookBtn, View googleBtn, LoginActivity activity) {
        // 1. Bind Facebook Button
        if (facebookBtn != null) {
            facebookBtn.setOnClickListener(v -> {
                // Example: a tap at 10000 ms is accepted and stored; one at 12500 differs by 2500
                // and is ignored; one at 13000 passes. The time is stored before the network
                // check, so offline taps are throttled too.
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) return;
                lastClickTime = SystemClock.elapsedRealtime();
                if (AppUtils.isNetworkConnected(activity))
                    // Call the startLogin method on the helper instance
                    socialLoginHelper.startLogin(activity);
                else
                    ToastPresenter.showToast(activity,getString(R.string.no_internet_connection));
            });
        }

        // 2. Bind Google Button
        if (googleBtn != null) {
            googleBtn.setOnClickListener(v -> {
                if (SystemClock.elapsedRealtime() - lastClickTime < 3000) return;
                lastClickTime = SystemClock.elapsedRealtime();
                if (AppUtils.isNetworkConnected(activity))
                    googleSignInManager.signIn(activity);
                else
                    ToastPresenter.showToast(activity,getString(R.string.no_internet_connection));
            });
        }
    }

    public GoogleSignInManager getGoogleSignInManager() {
        return googleSignInManager;
    }

    public FacebookLoginHelper getSocialLoginHelper() {
        return socialLoginHelper;
    }

    /**
     * The preference flags and the cleared token-expired state are written before MainActivity
     * starts, so they are in place when it opens.
     */
    public void navigateToMain() {
        finish();
        SharedPreferenceManager.setOnboardingDone(false);
        SharedPreferenceManager.setFlagW(true);
        SharedPreferenceManager.clearTokenExpired();
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Marker and token are stored first, then the normal navigation path runs.
     */
    public void enterViewAsMode(String authToken) {
        SharedPreferenceManager.setStringQ("View-As");
        SharedPreferenceManager.setAuthToken(authToken);
        navigateToMain();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Google results that were cancelled or carry no data are dropped; every other request
        // code, whatever its source, goes to the Facebook helper.
        if (requestCode == GoogleSignInManager.RC_SIGN_IN) {
            if (resultCode != Activity.RESULT_CANCELED && data != null)
                googleSignInManager.handleActivityResult(requestCode, resultCode, data);
        } else {
            socialLoginHelper.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        try {
            // The first visible fragment with child back entries gets one popped. A visible
            // LoginFragment with none exits through the default back handling.
            for (Fragment fragment : fragmentManager.getFragments()) {
                if (fragment.isVisible()) {
                    FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                    if (childFragmentManager.getBackStackEntryCount() > 0) {
                        childFragmentManager.popBackStackImmediate();
                        return;
                    }
                    if (fragment instanceof LoginFragment) {
                        super.onBackPressed();
                        return;
                    }
                }
            }
        } catch (IllegalStateException ex) {
            AppLog.error(TAG, ex.toString());
            ErrorReporter.report(ex);
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                LayoutParams.FLAG_FULLSCREEN,
                LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);

        googleSignInManager = new GoogleSignInManager(this);
        socialLoginHelper = new FacebookLoginHelper(this);
        authHelper = new AuthHelper(this);

        ThirdPartyHelper thirdPartyHelper = new ThirdPartyHelper(this);
        // A fresh ThirdPartyHelper is reset on each creation and not kept afterwards.
        thirdPartyHelper.reset();

        // Each onCreate, including recreation, replaces the container's content with a new
        // LoginFragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.container, new LoginFragment())
                .commit();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen records the view again.
        MyApp.getInstance().getTracker().trackScreen("Login");
    }
}
