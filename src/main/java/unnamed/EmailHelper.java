/*
 * Shows a dialog with one e-mail field. On OK the trimmed text is checked locally before any
 * request is made. Only a valid address reaches ApiClient.updatePaypalEmail, whose answer goes
 * back to the activity through the two Callback methods. Cancel just closes the dialog without
 * telling the activity.
 */
package unnamed;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.melrolor.rewardscore.models.User;

/**
 * Asks for the PayPal e-mail address and saves it on the server (PUT /user). The activity that
 * opens it is told the outcome through Callback.
 */
public final class EmailHelper {

    public interface Callback {
        void onEmailUpdated(User user);

        void onError(String errorMessage);
    }

    private EmailHelper() {
    }

    /**
     * activity must implement Callback. currentEmail prefills the field.
     */
    public static <T extends Activity & Callback> void openEmail(final T activity, String currentEmail) {
        final EditText input = new EditText(activity);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        input.setText(currentEmail);
        // Puts the cursor after the prefilled text, so typing appends to the current address.
        input.setSelection(input.getText().length());
        new AlertDialog.Builder(activity)
                .setTitle("PayPal e-mail")
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    String email = input.getText().toString().trim();
                    // An invalid address is reported and nothing is sent; the dialog closes
                    // anyway, because AlertDialog buttons dismiss it by default.
                    if (!AppUtils.isValidEmail(email)) {
                        activity.onError("Please enter a valid e-mail address.");
                        return;
                    }
                    ApiClient.getInstance().updatePaypalEmail(activity, email, new ApiClient.ApiCallback() {
                        @Override
                        public void onResponse(Object responseObject) {
                            // The response is cast to User, so any other response type throws
                            // ClassCastException here.
                            activity.onEmailUpdated((User) responseObject);
                        }

                        @Override
                        public void onError(String error) {
                            // An empty error message is dropped, so in that case the activity gets
                            // no callback at all.
                            if (!error.isEmpty()) {
                                activity.onError(error);
                            }
                        }
                    });
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
