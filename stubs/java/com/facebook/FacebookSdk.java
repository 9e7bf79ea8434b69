/*
 * Stand-in for com.facebook.FacebookSdk (Facebook Android SDK, facebook-core), which can't be had
 * here. The SDK counts as initialized once sdkInitialize has run; as in the real SDK, the app id
 * comes from the manifest's "com.facebook.sdk.ApplicationId" meta-data unless setApplicationId
 * gave one. The app's manifest declares none, so by default Facebook login reports that it is not
 * configured.
 */
package com.facebook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class FacebookSdk {
    public static final String APPLICATION_ID_PROPERTY = "com.facebook.sdk.ApplicationId";

    private static boolean initialized;
    private static String applicationId;

    public static synchronized void sdkInitialize(Context applicationContext) {
        if (applicationId == null) {
            try {
                ApplicationInfo info = applicationContext.getPackageManager().getApplicationInfo(
                        applicationContext.getPackageName(), PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object id = info.metaData.get(APPLICATION_ID_PROPERTY);
                    applicationId = id != null ? id.toString() : null;
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Returns the field even before sdkInitialize has run, possibly null, whereas the SDK throws
     * when it is not yet initialized.
     */
    public static synchronized String getApplicationId() {
        return applicationId;
    }

    public static synchronized void setApplicationId(String id) {
        applicationId = id;
    }
}
