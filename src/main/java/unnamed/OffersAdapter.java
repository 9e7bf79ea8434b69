/*
 * Backs a RecyclerView with the presenter's offer list plus at most one extra loading row. Offer
 * rows take positions 0 to items.size() - 1. While loadingShown is true, one more position,
 * items.size(), shows the progress row. addLoadingItem and removeLoadingItem toggle that row and
 * report only that one position, while addItems appends a page and rebinds everything. Taps on an
 * offer go back to the presenter through onOfferClicked.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.Offer;

import java.util.ArrayList;

/**
 * An offerwall's offers, with an optional loading row at the end while the next page loads.
 */
public class OffersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_OFFER = 0;
    public static final int TYPE_LOADING = 1;
    public final ArrayList<Offer> items;
    public final NativeOffersPresenter presenter;
    /**
     * True while getItemCount counts the loading row. Only addLoadingItem and removeLoadingItem
     * flip it, and each pairs the flip with its notification.
     */
    public boolean loadingShown;

    public OffersAdapter(ArrayList<Offer> items, NativeOffersPresenter presenter) {
        this.items = items;
        this.presenter = presenter;
    }

    /**
     * The list is the presenter's own, so the new offers may already be in it.
     */
    public void addItems(ArrayList<Offer> newItems) {
        // Compares identity. If the presenter hands back the same list, addAll would append the
        // list to itself, turning 20 offers into 40 with duplicates.
        if (newItems != items) {
            items.addAll(newItems);
        }
        // The inserted range is not computed, so every row is rebound. A loading row that is still
        // shown stays last, because its position follows items.size().
        notifyDataSetChanged();
    }

    public void addLoadingItem() {
        if (!loadingShown) {
            loadingShown = true;
            // Reported at items.size(), the first position after the offers, where getItemViewType
            // now answers TYPE_LOADING.
            notifyItemInserted(items.size());
        }
    }

    public void removeLoadingItem() {
        if (loadingShown) {
            loadingShown = false;
            // The loading row always sits right after the offers, so the current items.size() is
            // its position.
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_OFFER : TYPE_LOADING;
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingShown ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the
            // progress layout.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.progressbar_item, parent, false)) {
            };
        }
        return new OfferViewHolder(inflater.inflate(R.layout.base_fragment_native_offer_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind.
        if (!(holder instanceof OfferViewHolder)) {
            return;
        }
        Offer offer = items.get(position);
        OfferViewHolder offerHolder = (OfferViewHolder) holder;
        offerHolder.titleView.setText(offer.getName());
        offerHolder.descriptionView.setText(offer.getInstructions());
        // Math.round makes the coin amount a whole number, rounding halves up: 12.5 shows as +13.
        offerHolder.coinsView.setText("+" + Math.round(offer.getCoinsAmount()));
        AppUtils.loadDefaultImage(offer.getIcon(), offerHolder.iconView);
        // The listener is set on every bind, so a recycled row reports the offer it now shows, not
        // the one bound before.
        holder.itemView.setOnClickListener(v -> presenter.onOfferClicked(offer));
    }

    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final TextView coinsView;
        public final ImageView iconView;

        public OfferViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textViewOfferTitle);
            descriptionView = view.findViewById(R.id.textViewOfferDescription);
            coinsView = view.findViewById(R.id.textViewNativeOfferCoins);
            iconView = view.findViewById(R.id.imagViewMIcon);
        }
    }
}
