/*
 * A RecyclerView adapter for a pager of daily picks. It inflates one layout per page, fills it
 * from the Offer at that position, and sends taps to the OffersFeedListener.
 */
package unnamed;

import android.content.Context;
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
 * One page per daily pick in the offers feed; a tap opens the offer.
 */
public class DailyPicksPagerAdapter extends RecyclerView.Adapter<DailyPicksPagerAdapter.ViewHolder> {
    public final Context context;
    /**
     * A raw list whose elements are cast to Offer when bound.
     */
    public ArrayList offers;
    public final OffersFeedListener listener;

    public DailyPicksPagerAdapter(Context context, ArrayList offers, OffersFeedListener listener) {
        this.context = context;
        this.offers = offers;
        this.listener = listener;
    }

    /**
     * Swaps in the new list reference and redraws every page, with no diffing against the old
     * list.
     */
    public void setOffers(ArrayList offers) {
        this.offers = offers;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.offers_feed_daily_pick_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any element that is not an Offer throws ClassCastException here.
        Offer offer = (Offer) offers.get(position);
        holder.titleView.setText(offer.getName());
        // Math.round rounds half up, so 12.5 coins shows as "+13".
        holder.coinsView.setText("+" + Math.round(offer.getCoinsAmount()));
        AppUtils.loadDefaultImage(offer.getIcon(), holder.iconView);
        // The lambda captures the offer bound at this time, so a recycled view reports the offer
        // it currently shows.
        holder.itemView.setOnClickListener(v -> listener.onOfferClicked(offer));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no pages.
        return offers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView coinsView;
        public final ImageView iconView;

        public ViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textViewOfferTitle);
            coinsView = view.findViewById(R.id.textViewNativeOfferCoins);
            iconView = view.findViewById(R.id.imagViewMIcon);
        }
    }
}
