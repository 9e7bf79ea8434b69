/*
 * Shows the top-picks list: buildItems turns earn categories and offerwall options into sections,
 * and TopPicksAdapter renders them in a RecyclerView. The sections are rebuilt when top offers
 * load, when data changes and when the page becomes visible to the user. Pull-to-refresh asks
 * MainActivity to fetch its data again. The list appears only once some section holds more than
 * one item; until then a progress bar shows instead. onCreateView must run first, since it binds
 * the views that the refresh and visibility methods use, and the adapter is started and stopped
 * along with the fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.customviews.LinearLayoutManager;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.EarnCategory;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.TabbedHomeItem;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;

public class TopPicksFragment extends Fragment implements OffersHost.OffersListener, OffersCallbacks.Listener {
    public static final String TAG = "Yi1";

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public ProgressBar progressBar;
    public TopPicksAdapter adapter;
    /**
     * Holds the last built section list; checkDataAvailable reads it, and each rebuild replaces it
     * with a new list.
     */
    public ArrayList<TopPicksAdapter.Section> items = new ArrayList<>();

    private void initList() {
        // The first-run flag is settled before the sections are built.
        resetFirstRunFlag();
        items = buildItems();
        adapter = new TopPicksAdapter(items, getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        swipeRefresh.setColorSchemeResources(R.color.colorRefresh);
        // The listener does not stop the spinner; onTopOffersLoaded stops it once offers arrive.
        swipeRefresh.setOnRefreshListener(() -> {
            FragmentActivity activity = getActivity();
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.fetchInitData();
                mainActivity.getThirdPartyHelper().reset();
            }
        });
        // Sets the starting visibility, so the progress bar shows while no section has content
        // yet.
        checkDataAvailable();
    }

    public TopPicksFragment() {
    }

    public static TopPicksFragment newInstance() {
        return new TopPicksFragment();
    }

    @Override
    public void onTopOffersLoaded(ArrayList topOffers, String offerFrom) {
        AppLog.debug(TAG, "onTopOffersLoaded called!");
        swipeRefresh.setRefreshing(false);
        refreshItems();

    }

    @Override
    public void onOffersUpdated(ArrayList offers, String offerFrom) {

    }

    public final void resetFirstRunFlag() {
        // The flag is cleared only when offerwall 3 is registered, first run is still set and the
        // SDK checker reports ready; in every other case the flag is left as it is.
        Object sdk = OfferwallRegistry.getOfferwall(3);
        if (sdk != null) {
            if (SharedPreferenceManager.isFirstRun() && new SdkStatusChecker(getActivity()).isReady()) {
                SharedPreferenceManager.setFirstRun(false);
            }
        }
    }

    @Override
    public void onPageChanged(int index) {

    }

    @Override
    public void onDataChanged() {
        // Rebuilding needs the activity and the parent fragment, so callbacks that arrive while
        // the fragment is not added are ignored.
        if (!isAdded()) {
            return;
        }
        refreshItems();
    }

    public ArrayList getTabItems(int optionId) {
        ArrayList tabItems = null;
        // Returns null when there is no parent fragment; a parent that is not an OffersHost makes
        // this cast throw.
        OffersHost host = (OffersHost) getParentFragment();
        if (host != null) {
            tabItems = host.getItemsForCategory(optionId, ConfigManager.getInstance().getDefaultSortOption().getValue());
        }
        return tabItems;
    }

    /**
     * Builds one section per category, adds a survey section holding the category-1 overflow, and
     * adds a play-time section, then drops any section that is empty.
     */
    public final ArrayList<TopPicksAdapter.Section> buildItems() {
        ArrayList<TopPicksAdapter.Section> sections = new ArrayList<>();

        ArrayList<EarnCategory> categories = AppData.getInstance().getEarnCategories();
        TopPicksAdapter.Section surveySection = null;
        TopPicksAdapter.Section playtimeSection = null;

        for (EarnCategory category : categories) {
            ArrayList<EarnOption> offers = OfferwallRegistry.getOptions(category.getId());

            TopPicksAdapter.Section section = new TopPicksAdapter.Section(TopPicksAdapter.SectionType.CATEGORY,
                    category);

            // Category 1 and hidden categories get no header item, so a section's size counts the
            // header only for other categories.
            if (category.getId() != 1 && !category.isHidden())  //first item in section is its category
            {
                section.getItems().add(category);
            }

            // The counter counts every option, so only available options among the first three
            // stay here; for example, with A available and B unavailable, A and C stay, while B
            // and D move to the survey section.
            if (category.getId() == 1) {
                OfferwallRegistry.sortOptions(offers);
                int counter = 0;
                for (EarnOption option : offers) {
                    if (counter < 3 && option.getAvailabilityInfo().isAvailable()) {
                        section.getItems().add(option);
                    } else {
                        if (surveySection == null) {
                            surveySection = new TopPicksAdapter.Section(TopPicksAdapter.SectionType.CATEGORY, category);
                        }
                        surveySection.getItems().add(option);
                    }
                    counter++;
                }
            } else {
                if (!category.isHidden())
                {
                    // up to three tab items lead the section
                    ArrayList<TabbedHomeItem> tabItems = getTabItems(category.getId());

                    int counter = 0;
                    if (tabItems != null) {
                        for (TabbedHomeItem tabItem : tabItems) {
                            if (counter < 3) {
                                section.getItems().add(tabItem);
                            } else {
                                break;
                            }
                            counter++;
                        }
                    }

                    // Option 36 goes to its own play-time section only when its SDK is available,
                    // and a later match replaces an earlier one; every other option fills this
                    // section up to 6 items, so a header plus 3 tab items leaves room for 2
                    // options.
                    for (EarnOption option : offers) {
                        if (option.getId() == 36) {
                            if (!option.isSdkAvailable()) {
                                continue;
                            }
                            playtimeSection = new TopPicksAdapter.Section(TopPicksAdapter.SectionType.PLAY_TIME, null);
                            playtimeSection.getItems().add(option.clone());
                        } else if (section.getItems().size() < 6) {
                            section.getItems().add(option.clone());
                        }
                    }


                    // The more-options flag is set only when tab items were cut off after three;
                    // it is never cleared here.
                    if (tabItems != null && tabItems.size() > 3) {
                        category.setHasMoreOptions(true);
                    }
                }
            }

            // Hidden categories other than 1 receive no items, so they are always dropped here.
            if (section.getItems().size() > 0) {
                sections.add(section);
            }
        }
        if (surveySection != null) {
            sections.add(surveySection);
        }

        // Play time goes first, unless the first section is category 1, in which case it goes
        // second; for example, sections [cat1, cat2] become [cat1, playtime, cat2].
        if (playtimeSection != null) {
            if (sections.size() < 1) {
                sections.add(playtimeSection);
            } else {
                if (sections.get(0).getCategory().getId() == 1) {
                    sections.add(1, playtimeSection);
                } else {
                    sections.add(0, playtimeSection);
                }
            }
        }
        return sections;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.top_picks_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerViewOffers);
        swipeRefresh = view.findViewById(R.id.simpleSwipeRefreshLayout);
        progressBar = view.findViewById(R.id.progressBarWait);
        initList();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Analytics.unsubscribe(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // adapter is null until onCreateView has run initList.
        if (adapter != null) adapter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) adapter.stop();
    }

    public void refreshItems() {
        // A new list is built each time, and the adapter is handed that list rather than having
        // the old one changed.
        items = buildItems();
        if (adapter != null) {
            adapter.updateItems(items);
        }
        AppLog.debug(TAG, "refreshItems called!");
        checkDataAvailable();
    }

    /**
     * A section counts as data only with more than one item, so a section holding just its header
     * keeps the progress bar showing.
     */
    public final void checkDataAvailable(){
        boolean dataFound =  false;

        for(TopPicksAdapter.Section item : items){
            if(item.getItems().size()>1){
                dataFound = true;
                break;
            }
        }
        setContentVisible(dataFound);
    }
    public final void setContentVisible(boolean dataFound) {
        if (dataFound) {
            recyclerView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }
        AppLog.debug(TAG,"DataFound : "+dataFound);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isVisible stays false until the view is attached, which keeps refreshItems from touching
        // views that are not bound yet.
        if (isVisible() && isVisibleToUser) {
            refreshItems();
        }
    }
}
