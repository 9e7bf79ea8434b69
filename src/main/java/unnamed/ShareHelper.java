/*
 * Handles sharing in several ways. One is a confirmation dialog that opens the system chooser with
 * plain text. Another pair fills a send intent from a Bundle and starts it. The class can also
 * copy a raw video into the cache for other apps, and reports a finished share to the backend. All
 * state is passed in as arguments; the only constant is the chooser's request code.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.CustomNotification;
import com.melrolor.rewardscore.models.responses.InHouseTaskCompletedResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Offers to share an activity the user was notified about, through the system share sheet.
 */
public final class ShareHelper {
    /**
     * Request code for the chooser that showShareDialog starts, so onActivityResult can tell its
     * result apart from others.
     */
    public static final int REQUEST_SHARE = 4101;

    public static void showShareDialog(Activity activity, CustomNotification notification) {
        // The notification title is both the dialog message and the shared text, so the user sees
        // exactly what will be sent.
        String message = AppUtils.getNotificationTitle(notification);
        new AlertDialog.Builder(activity)
                .setTitle(R.string.share_dialog_title_reward)
                .setMessage(message)
                .setPositiveButton(R.string.share, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, message);
                    // createChooser makes the system show its picker every time instead of a
                    // remembered default; REQUEST_SHARE routes the result to the host's
                    // onActivityResult.
                    activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.share)), REQUEST_SHARE);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * The share sheet reports nothing back that the app acts on.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Puts the share data on a send intent: "description" as the text, "title" as the subject, and
     * an "image" or "video" content URI as the stream, readable by the receiving app. The type
     * follows the stream (image/*, video/*), else text/plain.
     */
    public static Intent attachBundle(Intent intent, Bundle data) {
        // With no bundle the intent gets only the text/plain type and no extras.
        if (data == null) {
            intent.setType("text/plain");
            return intent;
        }
        if (data.containsKey("description")) {
            intent.putExtra(Intent.EXTRA_TEXT, data.getString("description"));
        }
        if (data.containsKey("title")) {
            intent.putExtra(Intent.EXTRA_SUBJECT, data.getString("title"));
        }
        // Video is checked first, so a bundle holding both video and image shares only the video.
        if (data.containsKey("video")) {
            // containsKey only proves the key exists; a key mapped to null makes Uri.parse throw
            // NullPointerException.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(data.getString("video")));
            intent.setType("video/*");
            // The grant lets the receiving app read the content URI without holding a permission
            // of its own for it.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else if (data.containsKey("image")) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(data.getString("image")));
            intent.setType("image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.setType("text/plain");
        }
        return intent;
    }

    /**
     * Starts the share in the app the intent names; onShared runs once it has started. Without that
     * app the user is told it is not installed, and nothing is recorded.
     */
    public static void launch(Intent intent, Activity activity, String serviceName, Runnable onShared) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastPresenter.showToast(activity, serviceName + " is not installed.");
            return;
        }
        // Runs once startActivity has returned, which means the share screen opened, not that the
        // user finished sending.
        onShared.run();
    }

    /**
     * Reports a share to the backend as a completion of the in-house task whose id is the share
     * type (28 Facebook, 76 Messenger); the answer's user replaces the stored one. adId names the
     * offer shared, null for an invite; it is only logged.
     */
    /**
     * Copies the raw resource into the app's cache as fileName, so that another app can be handed
     * the video, and returns the copy's address.
     */
    public static Uri getVideoUri(int rawRes, String fileName, Context context) {
        // An earlier copy with the same fileName is overwritten, because FileOutputStream
        // truncates the file.
        File file = new File(context.getCacheDir(), fileName);
        try (InputStream in = context.getResources().openRawResource(rawRes);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in chunks of up to 8192 bytes; read returns -1 at the end of the resource,
            // which ends the loop.
            for (int read = in.read(buffer); read > 0; read = in.read(buffer)) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On IOException the error goes to ErrorReporter and the file URI is returned all the
            // same, so callers get no sign of the failure.
            ErrorReporter.report(e);
        }
        return Uri.fromFile(file);
    }

    public static void recordShare(String adId, Activity activity, int shareType) {
        // Logs the share type and adds the offer id only when one is given, for example "Share 5
        // of abc".
        Logger2.log("ShareHelper", "Share " + shareType + (adId != null ? " of " + adId : ""));
        // The response arrives untyped and is cast to InHouseTaskCompletedResponse. A failed
        // request is only logged as a warning: nothing retries it and the user is not told.
        ApiClient.getInstance().completeEarnOption(activity, shareType, 0, response -> {
            InHouseTaskCompletedResponse completed = (InHouseTaskCompletedResponse) response;
            // A response without a user leaves the stored user unchanged.
            if (completed.getUser() != null) {
                AppData.getInstance().updateUser(completed.getUser());
            }
        }, error -> AppLog.warn("ShareHelper", "Share " + shareType + " not recorded: " + error));
    }
}
