/*
 * Finishes main-screen startup once the init Completable that MainActivity subscribes to has
 * completed: it sets up third-party tools for a logged-in user and refreshes the header, then
 * starts slower work on a new thread.
 */
package com.melrolor.rewardscore.activity;

import unnamed.AppUtils;
import unnamed.AssetPreloader;
import unnamed.CompletableListener;
import unnamed.Defaults;

public class InitCompleteListener extends CompletableListener {
    private final MainActivity activity;

    public InitCompleteListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        if (AppUtils.isLoggedIn(activity)) {
            activity.setupThirdPartyHelper();
        }
        activity.updateUserInfo();
        // Post-login tasks, the asset preload and the country lookups run here, away from the main
        // thread that this callback is delivered on.
        new Thread(() -> {
            activity.runPostLoginTasks();
            AssetPreloader.preload();
            Defaults.countryCode = AppUtils.getCountryCode(activity);
            Defaults.geoList = AppUtils.loadCountryCodes(activity);
        }).start();
    }
}
