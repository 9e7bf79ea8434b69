package com.melrolor.rewardscore;

import android.app.Application;

import unnamed.AnalyticsTracker;

public class MyApp extends Application {
    private static MyApp instance;
    private AnalyticsTracker tracker;

    public static MyApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public synchronized AnalyticsTracker getTracker() {
        if (tracker == null) {
            tracker = new AnalyticsTracker(this);
        }
        return tracker;
    }
}
