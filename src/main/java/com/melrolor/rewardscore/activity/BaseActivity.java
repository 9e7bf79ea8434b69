/*
 * Base for the app's screens that ties each screen's lifecycle to the shared buses. onCreate
 * creates the CompositeDisposable, subscribes to analytics events and, for screens that implement
 * ConfigListener, registers with ConfigManager. onResume and onPause add and remove the ErrorBus
 * listener, so only the screen in front handles API errors. onDestroy undoes the onCreate steps.
 * Subclasses override onAnalyticsEvent, onApiError, logout and onConfigLoaded, and must call super
 * in the lifecycle methods, because the disposables and subscriptions are created there.
 */
package com.melrolor.rewardscore.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.Error;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.DisposableHost;
import unnamed.ErrorBus;
import unnamed.FacebookLoginHelper;
import unnamed.GoogleLoginHelper;
import unnamed.LogoutHelper;
import unnamed.RemoteConfig;
import unnamed.ToastPresenter;

/**
 * The app's screens with an action bar.
 */
public abstract class BaseActivity extends AppCompatActivity implements DisposableHost {
    /**
     * Subscriptions that live as long as this screen; all are cancelled in onDestroy.
     */
    public CompositeDisposable disposables;

    /**
     * While the screen is in front (resumed) it takes the errors that ApiClient sends to ErrorBus
     * instead of their request's callback.
     */
    private final ErrorBus.Listener errorListener = (error, flag) -> runOnUiThread(() -> onApiError(error, flag));

    /**
     * While the screen exists it receives every AnalyticsEvent (USER_UPDATED, PHONE_VERIFIED, ...)
     * through onAnalyticsEvent, on the main thread. A screen that declares
     * ConfigManager.ConfigListener is also the one that ConfigManager tells of a loaded remote
     * config.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any subscription, so getDisposables returns a usable container to
        // subclasses once super.onCreate has returned.
        disposables = new CompositeDisposable();
        // The handler moves to the main thread with runOnUiThread, so overrides of
        // onAnalyticsEvent can touch views directly.
        Analytics.subscribe(this, AnalyticsEvent.class, data -> runOnUiThread(() -> {
            AnalyticsEvent event = (AnalyticsEvent) data;
            onAnalyticsEvent(event);
        }));
        if (this instanceof ConfigManager.ConfigListener) {
            ConfigManager.getInstance().setListener((ConfigManager.ConfigListener) this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on resume and removed on pause, so a screen in the background does not show
        // toasts or log out because of a request it did not make.
        ErrorBus.register(errorListener);
    }

    @Override
    protected void onPause() {
        // Removed before super.onPause, so no error is sent to a screen that is leaving the front.
        ErrorBus.unregister(errorListener);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops event delivery first, so no new events are sent to this screen while it is torn
        // down.
        Analytics.unsubscribe(this);
        // Cleared only if this screen is still ConfigManager's listener; a newer screen that
        // replaced it keeps its registration.
        if (ConfigManager.getInstance().listener == this) {
            ConfigManager.getInstance().setListener(null);
        }
        // Cancels every subscription collected during the screen's life; a disposed
        // CompositeDisposable also disposes anything added to it later straight away.
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void onAnalyticsEvent(AnalyticsEvent event) {
    }

    /**
     * Error code 200 (the session is no longer valid) marks the token expired and signs out, so the
     * next start opens Login too; any other error the server sent shows its friendly message, or
     * the generic error text. Errors without the flag (requests that chose no error listener) stay
     * silent.
     */
    public void onApiError(Error error, boolean flag) {
        // isFinishing stops a closing screen from showing a toast or starting a logout.
        if (!flag || isFinishing()) {
            return;
        }
        if (error.getCode() == 200) {
            SharedPreferenceManager.markTokenExpired();
            logout();
        } else {
            String message = error.getFriendlyMessage();
            // Falls back to generic_error when the friendly message is null or empty, for example
            // an error that carries only a technical message.
            ToastPresenter.showToast(this, message != null && !message.isEmpty() ? message : getString(R.string.generic_error));
        }
    }

    /**
     * Ends the session and opens Login. Screens that keep their own sign-in helpers override it.
     */
    public void logout() {
        // New sign-in helpers are built on each call; the screen does not keep them.
        LogoutHelper.logout(this, new FacebookLoginHelper(this), new GoogleLoginHelper(this));
    }

    /**
     * Called with the server's config after ConfigManager has applied it.
     */
    public void onConfigLoaded(RemoteConfig remoteConfig) {
    }
}
