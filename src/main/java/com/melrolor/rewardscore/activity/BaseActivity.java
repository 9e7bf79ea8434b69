package com.melrolor.rewardscore.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import com.melrolor.rewardscore.utils.config.ConfigManager;

import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.DisposableHost;
import unnamed.RemoteConfig;

/**
 * The app's screens with an action bar.
 */
public abstract class BaseActivity extends AppCompatActivity implements DisposableHost {
    /**
     * Subscriptions that live as long as this screen; all are cancelled in onDestroy.
     */
    public CompositeDisposable disposables;

    /**
     * While the screen exists it receives every AnalyticsEvent (USER_UPDATED, PHONE_VERIFIED, ...)
     * through the three hooks below, on the main thread. A screen that declares
     * ConfigManager.ConfigListener is also the one that ConfigManager tells of a loaded remote
     * config.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disposables = new CompositeDisposable();
        Analytics.subscribe(this, AnalyticsEvent.class, data -> runOnUiThread(() -> {
            AnalyticsEvent event = (AnalyticsEvent) data;
            onAnalyticsEvent(event);
            onAppEvent(event);
            onEvent(event);
        }));
        if (this instanceof ConfigManager.ConfigListener) {
            ConfigManager.getInstance().setListener((ConfigManager.ConfigListener) this);
        }
    }

    @Override
    protected void onDestroy() {
        Analytics.unsubscribe(this);
        if (ConfigManager.getInstance().listener == this) {
            ConfigManager.getInstance().setListener(null);
        }
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public CompositeDisposable getDisposables() {
        return disposables;
    }

    public void onAnalyticsEvent(AnalyticsEvent event) {
    }

    public void onAppEvent(AnalyticsEvent event) {
    }

    public void onEvent(AnalyticsEvent event) {
    }

    /**
     * Called with the server's config after ConfigManager has applied it.
     */
    public void onConfigLoaded(RemoteConfig remoteConfig) {
    }
}
