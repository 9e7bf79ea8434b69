package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.melrolor.rewardscore.helpers.nativeoffers.TabbedLayoutOffersWrapper;
import com.melrolor.rewardscore.models.responses.OffersHomeTabbedResponse;

import java.util.ArrayList;

/**
 * The tabbed home page. It loads the home offers into its TabbedLayoutOffersWrapper cache and
 * hosts the top-picks list, which reads the cached offers per category.
 */
public class OffersHost extends OffersPage {
    public static final String OFFERS_TAG = "offers_tabbed";

    /**
     * A child page of the offers host, told when offers arrive.
     */
    public interface OffersListener {
        void onTopOffersLoaded(ArrayList topOffers, String offerFrom);

        void onOffersUpdated(ArrayList offers, String offerFrom);

        void onPageChanged(int index);
    }

    public final TabbedLayoutOffersWrapper offersWrapper = new TabbedLayoutOffersWrapper();
    public TopPicksFragment topPicksFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_offers_host, container, false);
        Fragment existing = getChildFragmentManager().findFragmentByTag(TopPicksFragment.TAG);
        if (existing instanceof TopPicksFragment) {
            topPicksFragment = (TopPicksFragment) existing;
        } else {
            topPicksFragment = TopPicksFragment.newInstance();
            getChildFragmentManager().beginTransaction()
                    .replace(IdRes.offersHostContainer, topPicksFragment, TopPicksFragment.TAG)
                    .commit();
        }
        Analytics.unsubscribe(topPicksFragment);
        OffersCallbacks.register(topPicksFragment);
        loadOffers();
        return view;
    }

    public final void loadOffers() {
        offersWrapper.getOffersHomeTabbed(false, response -> {
            if (!isAdded() || topPicksFragment == null || topPicksFragment.getView() == null) {
                return;
            }
            OffersHomeTabbedResponse tabbedResponse = (OffersHomeTabbedResponse) response;
            topPicksFragment.onTopOffersLoaded(tabbedResponse.getData(), OFFERS_TAG);
        }, error -> Logger2.log(OFFERS_TAG, "Home offers not loaded: " + error));
    }

    /**
     * The cached offers of a category for that sort, as the wrapper holds them.
     */
    public ArrayList getItemsForCategory(int categoryId, String sortType) {
        return offersWrapper.getOffersByCategory(categoryId, sortType);
    }

    @Override
    public void refresh() {
        if (topPicksFragment != null && topPicksFragment.isAdded()) {
            topPicksFragment.refreshItems();
        }
    }

    @Override
    public void scrollToTop() {
        if (topPicksFragment != null && topPicksFragment.recyclerView != null) {
            topPicksFragment.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public boolean handleBack() {
        return false;
    }
}
