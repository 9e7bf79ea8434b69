/*
 * Shows a list whose position 0 is always the help header, with each later position mapped to the
 * payouts list shifted by one. setPayouts replaces the whole copy and redraws. The view type
 * chosen by position decides which holder is created, and binding dispatches on the holder's
 * class. Help taps go to the presenter and payout taps go to the listener, both fixed at
 * construction.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.PayoutData;

import java.util.ArrayList;

/**
 * The user's payout requests under a help header: option, value, coins and current state. A tap
 * hands the payout to the Listener.
 */
public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HELP = 0;
    private static final int TYPE_PAYOUT = 1;

    public interface Listener {
        void onPayoutClicked(PayoutData payout);
    }

    private final PayoutState2 presenter;
    private final Listener listener;
    /**
     * The adapter's own list, filled by addAll. Changes the caller later makes to its list show
     * only after the next setPayouts.
     */
    private final ArrayList<PayoutData> payouts = new ArrayList<>();

    public StatusAdapter(PayoutState2 presenter, Listener listener) {
        this.presenter = presenter;
        this.listener = listener;
    }

    /**
     * The help header shared by the payout lists; a tap asks the presenter for help.
     */
    public static class StatusHelpHolder extends RecyclerView.ViewHolder {
        public StatusHelpHolder(View view) {
            super(view);
        }

        /**
         * Runs on every bind, so a recycled header gets a fresh click listener each time.
         */
        public void bind(PayoutState2 presenter) {
            itemView.setOnClickListener(view -> presenter.onHelpClicked());
        }
    }

    public static class PayoutHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView currency;
        public final TextView coins;
        public final TextView status;

        /**
         * The four views are looked up once per holder, so binding only sets their text.
         */
        public PayoutHolder(View view) {
            super(view);
            title = view.findViewById(R.id.textViewTitle);
            currency = view.findViewById(R.id.textViewCurrency);
            coins = view.findViewById(R.id.textViewCoinsAmount);
            status = view.findViewById(R.id.statusTextView);
        }
    }

    public void setPayouts(ArrayList<PayoutData> list) {
        // Clearing first means a null list leaves just the header.
        payouts.clear();
        if (list != null) {
            payouts.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The extra row is the header, so 0 payouts give 1 item and 3 payouts give 4.
        return payouts.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HELP : TYPE_PAYOUT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HELP) {
            // Rows are inflated without attaching them, because RecyclerView attaches them itself.
            return new StatusHelpHolder(inflater.inflate(R.layout.status_help_header, parent, false));
        }
        return new PayoutHolder(inflater.inflate(R.layout.status_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class matches the view type, which was chosen from the position.
        if (holder instanceof StatusHelpHolder) {
            ((StatusHelpHolder) holder).bind(presenter);
            return;
        }
        // Position 1 reads payouts[0], because the header holds position 0.
        PayoutData payout = payouts.get(position - 1);
        PayoutHolder payoutHolder = (PayoutHolder) holder;
        // A missing option or state shows as empty text instead of failing.
        payoutHolder.title.setText(payout.getPayoutOption() != null ? payout.getPayoutOption().getName() : "");
        payoutHolder.currency.setText(NotificationText.formatCurrencyAmount(payout.getCurrency(), payout.getCurrencyAmount()));
        payoutHolder.coins.setText(AppUtils.formatThousands(payout.getCoinsAmount()));
        payoutHolder.status.setText(payout.getCurrentState() != null ? payout.getCurrentState().getStateName() : "");
        // The lambda captures this row's payout. It is set again on every bind, so a recycled row
        // reports its new payout.
        payoutHolder.itemView.setOnClickListener(view -> listener.onPayoutClicked(payout));
    }
}
