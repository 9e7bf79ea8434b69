/*
 * A RecyclerView adapter with two view types. Earnings fill positions 0 to size-1, and one
 * progress row can sit at position size while loading is true. showLoading and hideLoading toggle
 * that row with a single insert or remove. setItems replaces the data and clears the flag in one
 * full refresh.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.EarnData;

import java.util.ArrayList;

/**
 * The rows of the earnings screen: one per earning (its icon, what it was for, its day and its
 * coins), plus a trailing progress row while the next batch loads.
 */
public class EarningsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view types: getItemViewType returns 0 for earnings and 1 for the progress row.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    private final Activity activity;
    private ArrayList items;
    /**
     * When true, getItemCount adds one row after the last earning.
     */
    private boolean loading;

    public EarningsAdapter(Activity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    public static class EarningHolder extends RecyclerView.ViewHolder {
        public final AppCompatImageView icon;
        public final TextView title;
        public final TextView day;
        public final TextView coins;

        public EarningHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.imagViewMIcon);
            title = view.findViewById(R.id.textViewTitle);
            day = view.findViewById(R.id.createdDateTextView);
            coins = view.findViewById(R.id.textViewCoinsAmount);
        }
    }

    public static class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(View view) {
            super(view);
        }
    }

    /**
     * Replaces the rows with items and drops the progress row.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        this.loading = false;
        notifyDataSetChanged();
    }

    /**
     * Calling it again has no effect while the row already shows. The row goes in at index
     * items.size(), just past the last earning.
     */
    public void showLoading() {
        if (!loading) {
            loading = true;
            // With 10 items the progress row is inserted at position 10.
            notifyItemInserted(items.size());
        }
    }

    public void hideLoading() {
        if (loading) {
            loading = false;
            // Removes the row from the same index it was inserted at, so the list must not change
            // size while the row shows.
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemCount() {
        // 10 items while loading gives 11 rows, and 10 otherwise.
        return items.size() + (loading ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position past the data is the progress row.
        return position < items.size() ? TYPE_ITEM : TYPE_LOADING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The progress row needs nothing bound, so it only inflates its layout.
        if (viewType == TYPE_LOADING) {
            return new LoadingHolder(inflater.inflate(R.layout.progressbar_item, parent, false));
        }
        return new EarningHolder(inflater.inflate(R.layout.earning_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress rows are skipped, because only earnings have data to bind.
        if (!(holder instanceof EarningHolder)) {
            return;
        }
        EarnData earnData = (EarnData) items.get(position);
        EarningHolder earningHolder = (EarningHolder) holder;
        String title;
        // The type is matched ignoring case, so "Commission" qualifies too. Without a commission
        // user the earn option's name is used, and failing that the raw type string.
        if ("commission".equalsIgnoreCase(earnData.getType()) && earnData.getCommission_user() != null) {
            title = "Commission: " + earnData.getCommission_user().getFirstName();
        } else if (earnData.getEarnOption() != null) {
            title = earnData.getEarnOption().getName();
        } else {
            title = earnData.getType();
        }
        AppUtils.bindEarnIcon(activity, earnData, earningHolder.icon);
        earningHolder.title.setText(title);
        // The day text is set by AppUtils.setRelativeDay from the earning's creation time.
        AppUtils.setRelativeDay(earningHolder.day, earnData.getCreatedAt());
        // The coins column shows the amount as AppUtils.formatAmount formats it.
        earningHolder.coins.setText(AppUtils.formatAmount(earnData.getCoinsAmount()));
    }
}
