/*
 * Shows one category's offers in a RecyclerView and pages in more as the user scrolls. The
 * category id travels in the fragment arguments. The list itself lives in the parent OffersHost,
 * which this fragment reads again on every refresh. Reaching the last row calls loadMore, which
 * asks the host's wrapper for the next page and refreshes from the host once the page arrives. The
 * host's top-offers callback also triggers a refresh.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;

/**
 * A category's page on the tabbed home: the offers its OffersHost holds for it, then the next
 * pages from the backend as the list reaches its end, while the host's wrapper says more may
 * follow.
 */
public class CategoryOffersFragment extends Fragment implements OffersHost.OffersListener {
    public int categoryId;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public TopPicksAdapter adapter;
    public boolean loading;

    /**
     * Passing the id through arguments lets it survive the fragment being recreated, which loses
     * plain fields.
     */
    public static CategoryOffersFragment newInstance(int categoryId) {
        CategoryOffersFragment fragment = new CategoryOffersFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("category_id", categoryId);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments, as happens when
        // newInstance is bypassed.
        categoryId = requireArguments().getInt("category_id");
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        view.findViewById(R.id.progressBar).setVisibility(View.GONE);
        recyclerView = view.findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts empty and showOffers fills it from the host below.
        adapter = new TopPicksAdapter(new ArrayList<>(), getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires once the last row is visible. With an empty adapter the layout manager
                // reports NO_POSITION (-1), which equals getItemCount() - 1, so the check passes
                // then too. loadMore's guards decide whether anything is fetched.
                if (layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
        showOffers();
        return view;
    }

    public final OffersHost getOffersHost() {
        // Works only as a child of an OffersHost: any other parent fails the cast, and having no
        // parent fragment gives null.
        return (OffersHost) getParentFragment();
    }

    /**
     * Read again on each call, so every request and refresh uses the current default sort option.
     */
    public static String getSortType() {
        return ConfigManager.getInstance().getDefaultSortOption().getValue();
    }

    public final void showOffers() {
        // Replaces the adapter's items with the host's current list for this category and sort.
        adapter.setItems(getOffersHost().getItemsForCategory(categoryId, getSortType()));
    }

    public final void loadMore() {
        // loading blocks a second request while one is pending, and the wrapper's answer stops
        // requests once the category has no more pages.
        if (loading || !getOffersHost().offersWrapper.hasMoreNativeOffers(categoryId, getSortType())) {
            return;
        }
        loading = true;
        adapter.showProgress();
        // The callback ignores its offers argument and reads the refreshed list back from the host
        // instead.
        getOffersHost().offersWrapper.getOffersByCategory(categoryId, getSortType(), offers -> {
            // Cleared before the isAdded check, so the flag is reset whether or not the list is
            // refreshed.
            loading = false;
            // Skips the refresh once the fragment is no longer added, because getOffersHost relies
            // on the parent fragment.
            if (isAdded()) {
                showOffers();
            }
        });
    }

    @Override
    public void onTopOffersLoaded(ArrayList topOffers, String offerFrom) {
        showOffers();
    }

    @Override
    public void onOffersUpdated(ArrayList offers, String offerFrom) {
    }

    @Override
    public void onPageChanged(int index) {
    }
}
