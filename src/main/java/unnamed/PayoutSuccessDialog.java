/*
 * A fixed dialog with no arguments, so newInstance just constructs it and recreation rebuilds the
 * same text.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user that the reward request was sent.
 */
public class PayoutSuccessDialog extends BaseDialogFragment {

    public static PayoutSuccessDialog newInstance() {
        return new PayoutSuccessDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Reward requested")
                .setMessage("Your request was sent. You can follow it under My Rewards.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
