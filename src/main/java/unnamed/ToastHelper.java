/*
 * A static-only front over ToastPresenter and Toast. Short and plain messages go to
 * ToastPresenter.showToast, success and error both end in a long Toast, and info and warning both
 * open a ToastPresenter dialog on an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

/**
 * ToastPresenter under the name most callers use, with the message kinds they ask for: plain
 * messages as toasts, titled ones as dialogs.
 */
public abstract class ToastHelper extends ToastPresenter {
    public static void show(Context context, String message) {
        ToastPresenter.showToast(context, message);
    }

    public static void showShort(Context context, String message) {
        ToastPresenter.showToast(context, message);
    }

    public static void showLong(Context context, String message) {
        // Shown directly with LENGTH_LONG, not through ToastPresenter.
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showSuccess(Context context, String message) {
        // Success and error look the same: both are plain long toasts, with nothing to tell them
        // apart.
        showLong(context, message);
    }

    public static void showError(Context context, String message) {
        showLong(context, message);
    }

    public static void showInfo(Activity activity, String title, String message) {
        // Warning goes through the same call, so info and warning dialogs look the same.
        ToastPresenter.showDialog(activity, title, message);
    }

    public static void showWarning(Activity activity, String title, String message) {
        ToastPresenter.showDialog(activity, title, message);
    }
}
