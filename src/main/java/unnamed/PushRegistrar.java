/*
 * Asks Firebase Cloud Messaging for the current token asynchronously and reports it through
 * tokenReceived, which can also be called directly with a token. A failure ends in a warning and
 * no callback.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Asks Firebase Cloud Messaging for this device's push token. The token is logged and handed to
 * the listener, if one is given; the backend has no call that takes it.
 */
public abstract class PushRegistrar {
    public static final String TAG = "PushRegistrar";

    public interface TokenListener {
        void onToken(String token);
    }

    public static void register(Context context, TokenListener listener) {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            // A failed task has no result to read, so the listener is skipped and is never told of
            // the failure.
            if (!task.isSuccessful()) {
                AppLog.warn(TAG, "Push token unavailable: " + task.getException());
                return;
            }
            tokenReceived(task.getResult(), listener);
        });
    }

    /**
     * A token from Firebase, asked for or new: logged and handed to the listener, if one is given.
     */
    public static void tokenReceived(String token, TokenListener listener) {
        // Only a fixed message is logged, never the token itself; a null listener is allowed and
        // simply ends the call here.
        AppLog.info(TAG, "Push token received");
        if (listener != null) {
            listener.onToken(token);
        }
    }
}
