/*
 * Runs a ViewPager2 whose page 0 is Top Picks and whose later pages are one CategoryOffersFragment
 * per entry of categoryIds, with a TabLayoutMediator naming the tabs from categoryNames.
 * loadOffers fills the wrapper's cache, then showCategories rebuilds the two parallel lists from
 * the categories the cache holds and inserts any new pages. After that, every page implementing
 * OffersListener that still has a view gets the response. The adapter, the mediator and
 * openCategory all index categoryIds at position minus one, so only showCategories should change
 * the lists. Page selections go to the same listeners, and refresh and scrollToTop act on Top
 * Picks alone.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.helpers.nativeoffers.TabbedLayoutOffersWrapper;
import com.melrolor.rewardscore.models.TopOffersGroup;
import com.melrolor.rewardscore.models.responses.OffersHomeTabbedResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The tabbed home page. It loads the home offers into its TabbedLayoutOffersWrapper cache; its
 * pages are the top-picks list, which reads the cached offers per category, and a page for each
 * category the cache holds.
 */
public class OffersHost extends OffersPage {
    public static final String OFFERS_TAG = "offers_tabbed";

    /**
     * A child page of the offers host, told when offers arrive.
     */
    public interface OffersListener {
        /**
         * offerFrom receives OFFERS_TAG when this host calls it.
         */
        void onTopOffersLoaded(ArrayList topOffers, String offerFrom);

        void onOffersUpdated(ArrayList offers, String offerFrom);

        void onPageChanged(int index);
    }

    /**
     * One cache shared by loadOffers, showCategories and getItemsForCategory; the host keeps no
     * offers of its own.
     */
    public final TabbedLayoutOffersWrapper offersWrapper = new TabbedLayoutOffersWrapper();
    /**
     * Null until the pager creates page 0, and replaced whenever the pager creates that page
     * again.
     */
    public TopPicksFragment topPicksFragment;
    public ViewPager2 viewPager;
    /**
     * The categories whose pages follow Top Picks, in tab order, and their names.
     */
    public final ArrayList<Integer> categoryIds = new ArrayList<>();
    /**
     * Parallel to categoryIds: categoryNames.get(i) is the tab title of the page for
     * categoryIds.get(i).
     */
    public final ArrayList<String> categoryNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offers_host, container, false);
        viewPager = view.findViewById(R.id.offersViewPager);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                // Position n shows categoryIds.get(n - 1). With categories [3, 7], position 2 is
                // category 7.
                if (position > 0) {
                    return CategoryOffersFragment.newInstance(categoryIds.get(position - 1));
                }
                topPicksFragment = TopPicksFragment.newInstance();
                Analytics.unsubscribe(topPicksFragment);
                // The unsubscribe above clears any subscription that object already had. register
                // then adds the one for user and earn-option changes.
                OffersCallbacks.register(topPicksFragment);
                return topPicksFragment;
            }

            @Override
            public int getItemCount() {
                // Top Picks plus one page per category: 1 page before the first load, 3 with two
                // categories.
                return categoryIds.size() + 1;
            }
        });
        // Tab titles read categoryNames at the same offset, which is why showCategories fills the
        // names before inserting pages.
        new TabLayoutMediator(view.findViewById(R.id.offersTabLayout), viewPager, (tab, position) ->
                tab.setText(position == 0 ? getString(R.string.top_picks) : categoryNames.get(position - 1))).attach();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // FragmentStateAdapter(this) adds its pages to this fragment's child
                // FragmentManager, which is why they are found here. Every listening page hears
                // the index, not just the selected one.
                for (Fragment page : getChildFragmentManager().getFragments()) {
                    if (page instanceof OffersListener) {
                        ((OffersListener) page).onPageChanged(position);
                    }
                }
            }
        });
        // Each new view starts a fresh load.
        loadOffers();
        return view;
    }

    public final void loadOffers() {
        // On failure only a log line is written, and tabs and pages keep what they had.
        offersWrapper.getOffersHomeTabbed(false, response -> {
            if (!isAdded()) {
                return;
            }
            OffersHomeTabbedResponse tabbedResponse = (OffersHomeTabbedResponse) response;
            // Categories are rebuilt before the pages hear of the response, so a page can look up
            // its category at once.
            showCategories(tabbedResponse.getData());
            for (Fragment page : getChildFragmentManager().getFragments()) {
                // Pages whose view is gone are skipped.
                if (page instanceof OffersListener && page.getView() != null) {
                    ((OffersListener) page).onTopOffersLoaded(tabbedResponse.getData(), OFFERS_TAG);
                }
            }
        }, error -> Logger2.log(OFFERS_TAG, "Home offers not loaded: " + error));
    }

    /**
     * A page for each category the wrapper holds offers of, named as the response names it.
     */
    public final void showCategories(ArrayList<TopOffersGroup> topOffers) {
        // Tabs follow ascending id: categories [7, 3] give Top Picks, 3, 7.
        List<Integer> categories = offersWrapper.getNativeOffersCategories();
        Collections.sort(categories);
        // The page count before the rebuild, used to tell which pages are new.
        int shown = categoryIds.size();
        categoryIds.clear();
        categoryNames.clear();
        for (int categoryId : categories) {
            categoryIds.add(categoryId);
            // Each tab is named after the category of that id's group in the response.
            categoryNames.add(TabbedLayoutOffersWrapper.findCategoryTopOffers(topOffers, categoryId).getCategory().getName());
        }
        // Pages are only added: the pager rebinds no page it already shows.
        if (categoryIds.size() > shown) {
            // New pages start after Top Picks and the category pages already shown. Going from 2
            // to 4 categories inserts 2 pages at position 3, which become positions 3 and 4.
            viewPager.getAdapter().notifyItemRangeInserted(shown + 1, categoryIds.size() - shown);
        }
    }

    /**
     * Shows a category's page, as its "more" in Top Picks asks.
     */
    public void openCategory(int categoryId) {
        // The page index is one past the list index because Top Picks comes first. An id with no
        // page is ignored.
        int index = categoryIds.indexOf(categoryId);
        if (index >= 0) {
            viewPager.setCurrentItem(index + 1);
        }
    }

    /**
     * The cached offers of a category for that sort, as the wrapper holds them.
     */
    public ArrayList getItemsForCategory(int categoryId, String sortType) {
        return offersWrapper.getOffersByCategory(categoryId, sortType);
    }

    @Override
    public void refresh() {
        // Only Top Picks is refreshed, and only while it is attached; category pages keep their
        // offers.
        if (topPicksFragment != null && topPicksFragment.isAdded()) {
            topPicksFragment.refreshItems();
        }
    }

    @Override
    public void scrollToTop() {
        // Reads the page's recyclerView directly. Nothing happens before that page has built its
        // view.
        if (topPicksFragment != null && topPicksFragment.recyclerView != null) {
            topPicksFragment.recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public boolean handleBack() {
        // Back is never consumed here.
        return false;
    }
}
