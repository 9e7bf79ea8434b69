/*
 * Builds a plain-text ACTION_SEND limited to one package and starts it from the activity; when
 * that package is missing, the user gets a toast instead of a crash.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares to WhatsApp (package com.whatsapp): the "description" text of the data as a message.
 */
public class WhatsAppShareHelper {
    private final Activity activity;

    public WhatsAppShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * adId names the offer the share is for; null for an invite.
     */
    public void share(Bundle data, String adId) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage("com.whatsapp");
        intent.setType("text/plain");
        // A missing description key puts null text in the extra.
        intent.putExtra(Intent.EXTRA_TEXT, data.getString("description"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastPresenter.showToast(activity, "WhatsApp is not installed.");
        }
    }
}
