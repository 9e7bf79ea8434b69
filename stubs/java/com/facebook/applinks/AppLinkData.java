/*
 * Stand-in for com.facebook.applinks.AppLinkData (Facebook Android SDK, facebook-applinks), which
 * can't be had here. An App Link is read from the intent's "al_applink_data" bundle as the real SDK
 * does; there is no Facebook server to hold a deferred link, so the deferred fetch always answers
 * null, at once on the caller's thread.
 */
package com.facebook.applinks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class AppLinkData {
    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public static AppLinkData createFromAlApplinkData(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle applinkData = intent.getBundleExtra("al_applink_data");
        if (applinkData == null) {
            return null;
        }
        String targetUrl = applinkData.getString("target_url");
        return new AppLinkData(targetUrl != null ? Uri.parse(targetUrl) : null);
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public Uri getTargetUri() {
        return targetUri;
    }
}
