/*
 * Builds a send intent addressed to one app's package. It carries the data's video uri as the
 * stream and grants the receiver read access. If that app can't be started, a toast is shown
 * instead.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shares to TikTok (package com.zhiliaoapp.musically): the video at the "video" uri of the data.
 */
public class TikTokShareHelper {
    private final Activity activity;

    public TikTokShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * adId names the offer the share is for; null for an invite.
     */
    public void share(Bundle data, String adId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.zhiliaoapp.musically");
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(data.getString("video")));
        // Without this flag, the receiving app could not read a content uri that this app owns.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // ActivityNotFoundException means no activity in that package accepts the intent. That
            // ends the share with a toast instead of a crash.
            ToastPresenter.showToast(activity, "TikTok is not installed.");
        }
    }
}
