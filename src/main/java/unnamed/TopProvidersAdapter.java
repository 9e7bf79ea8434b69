/*
 * Adapter that lists NetworkOfferwall items and opens one on tap, plus State, which holds the full
 * list and whether it is expanded. State.getDisplayedProviders gives every provider when expanded
 * or short enough, and otherwise the first max_top_providers. A tap needs both an
 * EarnOptionHandler found by offerwall id and the matching EarnOption, and shows a toast when
 * either is missing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.NetworkOfferwall;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;

/**
 * Grid of network offerwalls in the offers feed. A tap opens the offerwall through the handler
 * ThirdPartyHelper keeps for its id.
 */
public class TopProvidersAdapter extends RecyclerView.Adapter<TopProvidersAdapter.ViewHolder> {
    public final Context context;
    /**
     * Raw list; each element is cast to NetworkOfferwall when it is bound.
     */
    public ArrayList providers;

    public TopProvidersAdapter(Context context, ArrayList providers) {
        this.context = context;
        this.providers = providers;
    }

    public void setProviders(ArrayList providers) {
        this.providers = providers;
        // The new list replaces the old reference without a copy, and every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.offers_feed_top_provider_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NetworkOfferwall offerwall = (NetworkOfferwall) providers.get(position);
        holder.nameView.setText(offerwall.getName());
        // The offerwall id is passed as a decimal string code.
        AppUtils.bindOfferByCode(holder.nameView, holder.iconView, String.valueOf(offerwall.getId()));
        holder.itemView.setOnClickListener(v -> {
            // Taps act only when the adapter was created with a MainActivity; any other Context
            // makes them do nothing.
            if (!(context instanceof MainActivity)) {
                return;
            }
            // Handlers are keyed by offerwall id; a missing key gives null and falls through to
            // the toast.
            EarnOptionHandler handler = ((MainActivity) context).getThirdPartyHelper().getHandlers().get(offerwall.getId());
            EarnOption option = OfferwallRegistry.findEarnOption(offerwall.getId());
            if (handler != null && option != null) {
                handler.handle(option);
            } else {
                // The cast holds because the check above proved context is a MainActivity.
                ToastPresenter.showToast((Activity) context, "Offerwall not available at the moment.");
            }
        });
    }

    @Override
    public int getItemCount() {
        return providers.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final ImageView iconView;

        public ViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.textViewOfferTitle);
            iconView = view.findViewById(R.id.imagViewMIcon);
        }
    }

    /**
     * The providers shared by the feed's holders: collapsed, only the first max_top_providers
     * (config) show.
     */
    public static class State {
        public ArrayList providers;
        public boolean expanded;

        public State(ArrayList providers) {
            this.providers = providers;
        }

        public void setOfferwalls(ArrayList providers) {
            this.providers = providers;
        }

        public ArrayList getProviders() {
            return providers;
        }

        public boolean canExpand() {
            // With max_top_providers at 6, seven providers can expand and six cannot.
            return providers.size() > maxCollapsed();
        }

        public boolean isExpanded() {
            return expanded;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        /**
         * Collapsed with 10 providers and max_top_providers at 4, this gives a new list of the
         * first 4. When expanded, or with 4 or fewer, the stored list itself is returned, not a
         * copy.
         */
        public ArrayList getDisplayedProviders() {
            if (expanded || !canExpand()) {
                return providers;
            }
            return new ArrayList(providers.subList(0, maxCollapsed()));
        }

        public static int maxCollapsed() {
            // Read from config on every call, so a changed value applies from the next call.
            return ConfigManager.getInstance().getInt("max_top_providers");
        }
    }
}
