/*
 * Builds a list page whose RecyclerView is fed by OffersFeedAdapter, with this fragment acting as
 * both the adapter's listener and an OffersCallbacks subscriber. onCreateView sets the default
 * sort and empties the adapter, then calls loadHomeFeed for the first fill. Later sort or filter
 * choices store sortValue or categoryId and call loadOffers, which clears the offers and requests
 * them again with both values. User or earn-option changes, and refresh(), rebuild only the
 * in-house tasks and top providers. Ids of displayed offers collect in impressions and are sent in
 * one batch when the fragment stops.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferFilterOption;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.responses.OffersHomeFeedResponse;
import com.melrolor.rewardscore.models.responses.OffersResponse;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The feed-style home page: in-house tasks, top providers, the daily picks and the native offers,
 * sorted and filtered as the header asks.
 */
public class OffersFeedFragment extends OffersPage implements OffersFeedListener, OffersCallbacks.Listener {
    public static final String TAG = "OffersFeedFragment";
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public OffersFeedAdapter adapter;
    public String sortValue;
    /**
     * The category sent with every offers request. It stays 0 until a filter is chosen, and
     * choosing a sort keeps it.
     */
    public int categoryId = 0;
    /**
     * Offers shown since the last impressions report.
     */
    public final HashSet<String> impressions = new HashSet<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_feed, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewOffers);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new OffersFeedAdapter(this);
        recyclerView.setAdapter(adapter);
        // The config's default sort is read on every view creation, so each new view starts from
        // the default rather than the last choice.
        sortValue = ConfigManager.getInstance().getDefaultSortOption().getValue();
        adapter.setData(new ArrayList(), new ArrayList());
        // Subscribes before the first load, so an earn-option or user change that arrives while it
        // runs still refreshes the tasks and providers.
        OffersCallbacks.register(this);
        loadHomeFeed();
        return view;
    }

    /**
     * The first fill, from GET /offers/home/feed: the daily picks and the offers. A sort or filter
     * then reloads the offers alone.
     */
    public final void loadHomeFeed() {
        adapter.showLoading();
        ApiClient.getInstance().getOffersHomeFeed(getActivity(), false, response -> {
            // The reply can arrive after the fragment has left its activity. It is then dropped
            // and the adapter is left as it was.
            if (!isAdded()) {
                return;
            }
            OffersHomeFeedResponse feed = (OffersHomeFeedResponse) response;
            adapter.setDailyOffers(feed.getDailyOffers());
            adapter.setOffers(feed.getData());
        }, error -> {
            if (isAdded()) {
                // A failed load leaves the offers list empty. The daily picks are left untouched.
                adapter.setOffers(new ArrayList());
            }
        });
    }

    public final void loadOffers() {
        // Cleared first, so offers of the old sort or category never show under the new one while
        // the request runs.
        adapter.clearOffersAndShowLoading();
        // The current category and sort go out together, so a new sort keeps the filter and a new
        // filter keeps the sort.
        ApiClient.getInstance().getOffersPage(categoryId, sortValue, new Paging(20, 0), response -> {
            if (!isAdded()) {
                return;
            }
            adapter.setOffers(((OffersResponse) response).getData());
        }, error -> {
            if (isAdded()) {
                adapter.setOffers(new ArrayList());
            }
        });
    }

    @Override
    public void onOfferClicked(Offer offer) {
        OfferDetailsDialog.newInstance(offer).showDialog(getChildFragmentManager(), OfferDetailsDialog.TAG);
    }

    @Override
    public void onOfferDisplayed(Offer offer) {
        // A set, so an offer shown many times before the next stop counts once in the report.
        impressions.add(offer.getId());
    }

    @Override
    public void onSortSelected(String sortValue) {
        // Stored before the reload, because loadOffers reads the field, not the argument.
        this.sortValue = sortValue;
        loadOffers();
    }

    @Override
    public void onFilterSelected(OfferFilterOption filterOption) {
        this.categoryId = filterOption.getId();
        loadOffers();
    }

    @Override
    public void onDataChanged() {
        // refresh() can be called before onCreateView, while adapter is still null.
        if (adapter != null) {
            // Only these two sections are rebuilt; the daily picks and the offers list keep what
            // they loaded.
            adapter.refreshInHouseTasks();
            adapter.refreshTopProviders();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!impressions.isEmpty()) {
            // A copy is sent, so clearing the set right after can't empty what the client
            // received.
            ApiClient.getInstance().trackImpressions(new HashSet<>(impressions));
            impressions.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the subscription made in onCreateView.
        Analytics.unsubscribe(this);
    }

    @Override
    public void refresh() {
        onDataChanged();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            // There is nothing to scroll until onCreateView has run.
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public boolean handleBack() {
        // Back is never consumed here, so the host handles it.
        return false;
    }
}
