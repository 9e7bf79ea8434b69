/*
 * Shows HTML instructions in an alert dialog titled "Instructions" with a single OK button.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

/**
 * How to use a reward (HTML text).
 */
public class InstructionsDialogFragment extends BaseDialogFragment {
    private static final String KEY_INSTRUCTIONS = "instructions";

    /**
     * The text travels in the arguments bundle, so it is still there when the system recreates the
     * fragment.
     */
    public static InstructionsDialogFragment newInstance(String instructions) {
        InstructionsDialogFragment fragment = new InstructionsDialogFragment();
        Bundle args = new Bundle();
        args.putString(KEY_INSTRUCTIONS, instructions);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A missing or null value gives an empty message.
        String instructions = requireArguments().getString(KEY_INSTRUCTIONS, "");
        // The OK button has no listener, so pressing it only closes the dialog.
        return new AlertDialog.Builder(requireContext())
                .setTitle("Instructions")
                .setMessage(Html.fromHtml(instructions))
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
