/*
 * Binds each denomination of one payout options group to a row showing its currency amount and its
 * coin cost. The adapter keeps the group and listener it was built with and never replaces them,
 * so showing a different group needs a new adapter. A tap reports only the row's position, and the
 * listener looks up the denomination itself.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.PayoutDenomination;
import com.melrolor.rewardscore.models.PayoutOptionsGroup;

/**
 * The denominations of one payout option: what each is worth and what it costs in coins. A tap
 * hands the row's position to the Listener.
 */
public class RedeemOptionsAdapter extends RecyclerView.Adapter<RedeemOptionsAdapter.DenominationHolder> {

    public interface Listener {
        void onDenominationSelected(int position);
    }

    private final Listener listener;
    private final PayoutOptionsGroup group;

    public RedeemOptionsAdapter(Listener listener, PayoutOptionsGroup group) {
        this.listener = listener;
        this.group = group;
    }

    public static class DenominationHolder extends RecyclerView.ViewHolder {
        public final TextView currencyText;
        public final TextView coinsText;

        public DenominationHolder(View view) {
            super(view);
            currencyText = view.findViewById(R.id.textViewCurrency);
            coinsText = view.findViewById(R.id.textViewCoinsAmount);
        }
    }

    @Override
    public int getItemCount() {
        // A null group or a null denomination list counts as empty, so onBindViewHolder, which
        // dereferences both, is never called for them.
        return group == null || group.getDenominations() == null ? 0 : group.getDenominations().size();
    }

    @Override
    public DenominationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params are resolved.
        return new DenominationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.redeem_option_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DenominationHolder holder, int position) {
        PayoutDenomination denomination = group.getDenominations().get(position);
        // The amount is formatted together with its currency by NotificationText, and the coin
        // cost is formatted by AppUtils.formatThousands.
        holder.currencyText.setText(NotificationText.formatCurrencyAmount(denomination.getCurrency(), denomination.getCurrencyAmount()));
        holder.coinsText.setText(AppUtils.formatThousands(denomination.getCoinsAmount()));
        // The position is read when the tap happens rather than captured at bind time, so it stays
        // correct after rows move without being rebound.
        holder.itemView.setOnClickListener(view -> listener.onDenominationSelected(holder.getAdapterPosition()));
    }
}
