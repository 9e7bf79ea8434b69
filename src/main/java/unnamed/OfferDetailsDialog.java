/*
 * Builds a dialog from an offer stored in its arguments. newInstance places the offer in the
 * argument bundle, and onCreateView reads it back. A dialog created any other way has no
 * arguments, so requireArguments throws. The views are filled once, when the layout is inflated.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.Offer;

/**
 * Shows a native offer: icon, name, instructions and reward. Starting it reports the click to the
 * server, which then lists the offer as in progress.
 */
public class OfferDetailsDialog extends BaseDialogFragment {
    public static final String TAG = "OfferDetailsDialog";
    public static final String ARG_OFFER = "offer";

    public static OfferDetailsDialog newInstance(Offer offer) {
        OfferDetailsDialog dialog = new OfferDetailsDialog();
        Bundle args = new Bundle();
        // Offer must be Serializable for putSerializable to accept it.
        args.putSerializable(ARG_OFFER, offer);
        dialog.setArguments(args);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_offer_details, container, false);
        final Offer offer = (Offer) requireArguments().getSerializable(ARG_OFFER);
        ImageView iconView = root.findViewById(R.id.imagViewMIcon);
        TextView titleView = root.findViewById(R.id.textViewOfferTitle);
        TextView descriptionView = root.findViewById(R.id.textViewOfferDescription);
        TextView coinsView = root.findViewById(R.id.textViewNativeOfferCoins);
        Button startButton = root.findViewById(R.id.buttonStartOffer);
        Button closeButton = root.findViewById(R.id.buttonClose);

        AppUtils.loadDefaultImage(offer.getIcon(), iconView);
        titleView.setText(offer.getName());
        descriptionView.setText(offer.getInstructions());
        // The coin amount is rounded to the nearest whole number and prefixed with a plus sign;
        // for example, 12.5 becomes "+13".
        coinsView.setText("+" + Math.round(offer.getCoinsAmount()));
        startButton.setOnClickListener(v -> {
            // The click is reported before the dialog closes. dismissAllowingStateLoss also closes
            // it when the host's state has already been saved, where a plain dismiss would throw.
            ApiClient.getInstance().trackOfferClick(offer.getId());
            dismissAllowingStateLoss();
        });
        // Closing only dismisses the dialog and reports nothing.
        closeButton.setOnClickListener(v -> dismissAllowingStateLoss());
        return root;
    }
}
