/*
 * A dialog fragment that confirms one reward before it is redeemed. show stores the option and
 * denomination as serializable arguments, and onCreateDialog reads them back each time the dialog
 * is built, so recreation rebuilds the same dialog. OK hands the trimmed address to the host
 * activity's Listener, while Cancel only closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.PayoutData;
import com.melrolor.rewardscore.models.PayoutDenomination;
import com.melrolor.rewardscore.models.User;

/**
 * Confirms one reward: shows what the coins buy and asks where to send it (prefilled with the
 * user's PayPal e-mail, else the account e-mail). Confirming hands that address to the activity,
 * which must implement Listener.
 */
public class PayoutConfirmDialog extends BaseDialogFragment {
    private static final String KEY_OPTION = "option";
    private static final String KEY_DENOMINATION = "denomination";

    public interface Listener {
        void onRedeem(String token);
    }

    public static void show(FragmentActivity activity, PayoutData.PayoutOption option, PayoutDenomination denomination) {
        PayoutConfirmDialog dialog = new PayoutConfirmDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_OPTION, option);
        args.putSerializable(KEY_DENOMINATION, denomination);
        dialog.setArguments(args);
        dialog.showDialog(activity.getSupportFragmentManager(), "PayoutConfirmDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when the dialog was not created through show.
        PayoutData.PayoutOption option = (PayoutData.PayoutOption) requireArguments().getSerializable(KEY_OPTION);
        PayoutDenomination denomination = (PayoutDenomination) requireArguments().getSerializable(KEY_DENOMINATION);

        final EditText input = new EditText(requireContext());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        User user = AppData.getInstance().getUser();
        // With no user the field stays empty. A null or empty PayPal e-mail falls back to the
        // account e-mail.
        if (user != null) {
            input.setText(user.getPaypalEmail() != null && !user.getPaypalEmail().isEmpty() ? user.getPaypalEmail() : user.getEmail());
        }

        // The message reads as the option name, the formatted currency amount, then "for", the
        // formatted coin count and "coins".
        String message = option.getName() + " " + NotificationText.formatCurrencyAmount(denomination.getCurrency(), denomination.getCurrencyAmount())
                + " for " + AppUtils.formatThousands(denomination.getCoinsAmount()) + " coins";
        return new AlertDialog.Builder(requireContext())
                .setTitle("Confirm reward")
                .setMessage(message)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // getActivity is checked at tap time, so a host without Listener, or a
                    // detached dialog, just closes.
                    if (getActivity() instanceof Listener) {
                        ((Listener) getActivity()).onRedeem(input.getText().toString().trim());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
