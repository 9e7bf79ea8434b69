/*
 * onCreate reads the auth token, the token-expiry flag and the onboarding flag once, runs startup
 * setup and registers for push. Each resume posts a task that opens MainActivity, or clears the
 * stored token and opens LoginActivity, and then finishes. onPause removes a task that has not yet
 * run, so navigation does not happen while the screen is paused.
 */
package com.melrolor.rewardscore.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;

import unnamed.FacebookLoginHelper;
import unnamed.StartupInitializer;
import unnamed.Logger2;
import unnamed.PushRegistrar;

public class SplashActivity extends Activity {

    public static final String TAG = "SplashActivity";

    /**
     * Stays empty when no token is stored, and an empty token always leads to the login screen.
     */
    public String authToken = "";
    public boolean tokenExpired;
    public boolean onboardingComplete;
    public Handler handler;
    public Runnable navigationTask;

    public final void initialize() {
        this.authToken = SharedPreferenceManager.getAuthToken();
        this.tokenExpired = SharedPreferenceManager.isTokenExpired();
        this.onboardingComplete = SharedPreferenceManager.isOnboardingComplete();

        // Perform initial configurations
        StartupInitializer.init();

        // Handle incoming intent
        FacebookLoginHelper.handleIncomingIntent(this, this.getIntent(), () -> {
            // The session is started only if the helper invokes this callback.
            MyApp.getInstance().getTracker().startSession("Splash", this.getIntent());
        });

        PushRegistrar.register(this,null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.setContentView(R.layout.activity_splash);

        this.initialize();
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume always runs before onPause, so the handler and task are set here.
        this.handler.removeCallbacks(this.navigationTask);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new Handler on the main thread's looper is created on each resume. Posting runs the
        // task after onResume returns.
        this.handler = new Handler();
        this.navigationTask = new NavigationRunnable();
        this.handler.post(this.navigationTask);
    }

    public class NavigationRunnable implements Runnable {

        @Override
        public void run() {
            // All three conditions are needed for MainActivity. If any one fails, the stored token
            // is cleared before the login screen opens.
            if (!authToken.isEmpty() && !tokenExpired && onboardingComplete) {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
            } else {
                Logger2.log(TAG, "Cleared Auth Token");
                SharedPreferenceManager.setAuthToken("");
                startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            }

            // The splash screen finishes either way, so back does not return to it.
            finish();
        }

    }
}
