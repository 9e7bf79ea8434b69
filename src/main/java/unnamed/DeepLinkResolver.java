/*
 * The app-links bundle is checked before the intent's own data, so its target_url wins when both
 * are present.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The link an intent was opened with, as the Facebook App Links helper reads it: the target_url of
 * the "al_applink_data" bundle when the intent carries one, else the intent's data URI.
 */
public abstract class DeepLinkResolver {
    public static Uri resolve(Context context, Intent intent) {
        // A null intent yields null rather than an exception.
        if (intent == null) {
            return null;
        }
        Bundle applinkData = intent.getBundleExtra("al_applink_data");
        if (applinkData != null) {
            String targetUrl = applinkData.getString("target_url");
            // A bundle without target_url falls through to the intent's data URI.
            if (targetUrl != null) {
                return Uri.parse(targetUrl);
            }
        }
        return intent.getData();
    }
}
