/*
 * Shows one chip per OfferFilterOption and marks the chip at selectedPosition, the first one at
 * start. A tap moves the selection and tells the listener. The options list is kept as given, not
 * copied, so changing it needs a notify call.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.OfferFilterOption;

import java.util.ArrayList;

/**
 * The row of filter chips under the feed's sort spinner; the tapped chip becomes the selected one.
 */
public class SortOptionsAdapter extends RecyclerView.Adapter<SortOptionsAdapter.ViewHolder> {
    public final ArrayList options;
    public final OffersFeedListener listener;
    public int selectedPosition = 0;

    public SortOptionsAdapter(ArrayList options, OffersFeedListener listener) {
        this.options = options;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_feed_filter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The raw list is cast per item, so an element that is not an OfferFilterOption throws
        // ClassCastException when its row is bound.
        OfferFilterOption option = (OfferFilterOption) options.get(position);
        holder.labelView.setText(option.getLabel());
        holder.labelView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            int previous = selectedPosition;
            // Read from the holder at click time rather than captured at bind time, because rows
            // may have moved since they were bound.
            selectedPosition = holder.getAdapterPosition();
            // Only the old and new rows are rebound: tapping chip 2 while chip 0 is selected
            // rebinds rows 0 and 2.
            notifyItemChanged(previous);
            notifyItemChanged(selectedPosition);
            if (listener != null) {
                // Reports the option captured at bind time, after the selection has already moved
                // to it.
                listener.onFilterSelected(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView labelView;

        public ViewHolder(View view) {
            super(view);
            labelView = view.findViewById(R.id.textViewFilterLabel);
        }
    }
}
