/*
 * Static helpers for one-off user feedback: a short toast, or a modal dialog with a title, a
 * message and an OK button. Neither keeps any state between calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

public abstract class ToastPresenter {
  public static void showToast(Context context, String message) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  /**
   * An empty message shows the title alone. The OK button only dismisses.
   */
  public static void showDialog(Activity activity, String title, String message) {
    new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
  }
}
