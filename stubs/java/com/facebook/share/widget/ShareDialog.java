/*
 * Stand-in for com.facebook.share.widget.ShareDialog (Facebook Android SDK, facebook-share), which
 * can't be had here. A link can always be shown, as with the real SDK's web fallback; with no
 * Facebook to post to, every share ends cancelled, reported on the main thread.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        // The CallbackManager and request code are ignored, unlike the SDK, which receives the
        // share result through them.
        this.callback = callback;
    }

    public void show(Object content) {
        FacebookCallback<Sharer.Result> target = callback;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(target::onCancel);
        }
    }
}
