/*
 * Sends a plain-text ACTION_SEND intent pinned to the Twitter app's package, so no chooser
 * appears. A device without that app gets a toast instead.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares to Twitter (package com.twitter.android): the "description" text of the data as a tweet.
 */
public class TwitterShareHelper {
    private final Activity activity;

    public TwitterShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * adId names the offer the share is for; null for an invite.
     */
    public void share(Bundle data, String adId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.twitter.android");
        intent.setType("text/plain");
        // Only the "description" string is read; a missing key puts a null text extra.
        intent.putExtra(Intent.EXTRA_TEXT, data.getString("description"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastPresenter.showToast(activity, "Twitter is not installed.");
        }
    }
}
