/*
 * Drives a RecyclerView offers feed made of typed rows: an optional in-house carousel, optional
 * top providers grid, optional daily picks carousel, an always-present sort header, a one-shot
 * loading row, then one row per offer. Every data setter replaces its list and calls rebuildItems,
 * which builds a new row list, diffs it against the current one with DiffUtil and dispatches
 * fine-grained updates. View types are SectionType ordinals, and onCreateViewHolder maps them back
 * through values(). The section holders created there are kept in fields, so the refresh methods
 * can push fresh data into the views already on screen. The listener is told when offers are shown
 * or clicked and when sorting changes.
 */
package unnamed;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.InHouseTask;
import com.melrolor.rewardscore.models.NetworkOfferwall;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.OfferSortOption;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;

public class OffersFeedAdapter extends RecyclerView.Adapter {
    /**
     * The rows currently shown. It is final and changed only inside rebuildItems, which diffs
     * against it before swapping contents.
     */
    public final ArrayList items;
    public ArrayList inHouseTasks;
    public ArrayList topProviders;
    public ArrayList dailyOffers;
    public ArrayList offers;
    public final OffersFeedListener listener;
    public DailyPicksViewHolder dailyPicksHolder;
    public InHouseViewHolder inHouseHolder;
    public TopProvidersViewHolder topProvidersHolder;
    /**
     * Shared with TopProvidersViewHolder, so the grid's expanded flag and provider list are the
     * same object the adapter reads from.
     */
    public final TopProvidersAdapter.State topProvidersState;
    /**
     * One-shot flag: the next rebuildItems adds a single loading row and resets it, so the
     * following rebuild, for example from setOffers, removes the row.
     */
    public boolean loadingPending;

    public OffersFeedAdapter(OffersFeedListener listener) {
        this.listener = listener;
        this.items = new ArrayList();
        this.inHouseTasks = new ArrayList();
        this.topProviders = new ArrayList();
        this.dailyOffers = new ArrayList();
        this.offers = new ArrayList();
        topProvidersState = new TopProvidersAdapter.State(new ArrayList());
    }

    /**
     * Takes the two offer lists from the caller but pulls in-house tasks and offerwalls from the
     * AppData singleton. Offerwalls are set on the shared state before its displayed list is read.
     */
    public void setData(ArrayList dailyOffers, ArrayList nativeOffers) {
        this.dailyOffers = dailyOffers;
        this.offers = nativeOffers;
        inHouseTasks = AppData.getInstance().getInHouseTasks();
        topProvidersState.setOfferwalls(AppData.getInstance().getNetworkOfferwalls());
        topProviders = topProvidersState.getDisplayedProviders();

        rebuildItems();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterRow row= (AdapterRow) this.items.get(position);
        switch ((SectionType) row.getType()) {
            case OFFER:
                final Offer offer = (Offer) row.getData();
                ((NativeOfferViewHolder)holder).bindOffer(offer, listener);
                // Fires on every bind, so an offer scrolled out and back in is reported again.
                listener.onOfferDisplayed(offer);
                break;
            case OFFERS_HEADER:
                ((SortHeaderViewHolder)holder).bindNothing();
                break;
            case DAILY_OFFERS_SECTION:
                ((DailyPicksViewHolder)holder).setPicks(dailyOffers);
                break;
            case TOP_PROVIDERS_SECTION:
                ((TopProvidersViewHolder)holder).refreshAdapter();
                break;
            case IN_HOUSE_SECTION:
                ((InHouseViewHolder) holder).setTasks(inHouseTasks);
                break;
            case OFFERS_LOADING:
                break;
            default:
                throw new AssertionError("ViewType is expected here!");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inverse of getItemViewType: an OFFER row reports ordinal 5, and values()[5] is OFFER
        // again.
        switch (SectionType.values()[viewType]) {
            case OFFER:
                return new NativeOfferViewHolder(inflater.inflate(R.layout.base_fragment_native_offer_item, parent, false));

            case DAILY_OFFERS_SECTION:
                // Each section holder is cached on creation. If the RecyclerView creates another
                // one, the field points to the newest.
                dailyPicksHolder = new DailyPicksViewHolder(inflater.inflate(R.layout.offers_feed_daily_picks, parent, false), dailyOffers, listener);
                return dailyPicksHolder;
            case IN_HOUSE_SECTION:
                inHouseHolder = new InHouseViewHolder(inflater.inflate(R.layout.offers_feed_in_house, parent, false), inHouseTasks);
                return inHouseHolder;
            case OFFERS_HEADER:
                return new SortHeaderViewHolder(inflater.inflate(R.layout.offers_feed_offers_header, parent, false), listener);
            case TOP_PROVIDERS_SECTION:
                topProvidersHolder = new TopProvidersViewHolder(inflater.inflate(R.layout.offers_feed_top_providers, parent, false), topProvidersState);
                return topProvidersHolder;
            case OFFERS_LOADING:
                return new ProgressViewHolder(inflater.inflate(R.layout.progressbar_item, parent, false));
            default:
                throw new AssertionError("ViewType is expected here!");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return ((SectionType) ((AdapterRow) this.items.get(position)).getType()).ordinal();
    }

    /**
     * Updates the cached grid directly and then rebuilds rows, so the section row appears or
     * disappears as the displayed list becomes non-empty or empty.
     */
    public void refreshTopProviders(){
        ArrayList<NetworkOfferwall> providers = AppData.getInstance().getNetworkOfferwalls();
        topProvidersState.setOfferwalls(providers);
        this.topProviders = topProvidersState.getDisplayedProviders();
        if(topProvidersHolder != null){
            topProvidersHolder.refreshAdapter();
        }
        rebuildItems();
    }

    /**
     * Pushes tasks to the cached carousel. The rebuild then decides whether the in-house row
     * shows, based on task availability.
     */
    public void refreshInHouseTasks(){
        inHouseTasks = AppData.getInstance().getInHouseTasks();
        if(inHouseHolder != null){
            inHouseHolder.setTasks(inHouseTasks);
        }
        rebuildItems();
    }

    /**
     * Clears in place the list object last given through setData or setOffers, so the caller's
     * list is emptied too.
     */
    public void clearOffersAndShowLoading(){
        offers.clear();
        loadingPending = true;
        rebuildItems();
    }

    public void setOffers(ArrayList offers){
        this.offers = offers;
        rebuildItems();
    }

    public void setDailyOffers(ArrayList dailyOffers) {
        this.dailyOffers = dailyOffers;
        rebuildItems();
    }

    public void showLoading(){
        loadingPending = true;
        rebuildItems();
    }

    /**
     * Row order is fixed: in-house, top providers, daily picks, header, loading, offers. For
     * example, with no available task, 3 displayed providers, no daily offers, 2 offers and
     * loading pending, the rows are TOP_PROVIDERS_SECTION, OFFERS_HEADER, OFFERS_LOADING, OFFER,
     * OFFER.
     */
    private void rebuildItems() {
        ArrayList list = new ArrayList();
        // The in-house section is shown only when at least one task is available.
        for (Object task : this.inHouseTasks) {
            final InHouseTask item = (InHouseTask) task;
            if(item.getAvailabilityInfo() != null && item.getAvailabilityInfo().isAvailable()) {
                list.add(new AdapterRow(SectionType.IN_HOUSE_SECTION));
                break;
            }
        }
        if(topProviders.size() > 0){
            list.add(new AdapterRow(SectionType.TOP_PROVIDERS_SECTION));
        }
        if(dailyOffers.size() > 0){
            list.add(new AdapterRow(SectionType.DAILY_OFFERS_SECTION, dailyOffers));
        }
        list.add(new AdapterRow(SectionType.OFFERS_HEADER));

        if(loadingPending == true){
            loadingPending = false;
            list.add(new AdapterRow(SectionType.OFFERS_LOADING));
        }
        for (Object offer : this.offers) {
            list.add(new AdapterRow(SectionType.OFFER, (Offer) offer));
        }

        // The diff must be computed while items still holds the old rows. Updates are dispatched
        // only after the swap, so the adapter's count already matches the new list when
        // RecyclerView asks for it.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RowDiffCallback(this.items, list));
        this.items.clear();
        this.items.addAll(list);
        result.dispatchUpdatesTo(this);
    }

    /**
     * Header row with a spinner for sort options and a horizontal list for filter options, both
     * read from ConfigManager when the holder is built. Binding has nothing to refresh.
     */
    public static class SortHeaderViewHolder extends RecyclerView.ViewHolder {
        public Spinner spinner;
        public RecyclerView sorting;

        public SortHeaderViewHolder(View view, final OffersFeedListener listener) {
            super(view);
            spinner = view.findViewById(R.id.sortSpinner);
            sorting = view.findViewById(R.id.sortingRecyclerview);

            final ArrayList sortSpinnerOptions = ConfigManager.getInstance().getSortOptions();
            ArrayList sortOptions = ConfigManager.getInstance().getFilterOptions();

            ArrayAdapter adapter = new ArrayAdapter(view.getContext(), R.layout.spinner_dropdown, sortSpinnerOptions);
            adapter.setDropDownViewResource(R.layout.spinner_item_text_white);
            // With no sort options the spinner is removed from the layout.
            spinner.setVisibility(sortSpinnerOptions.size() > 0 ? View.VISIBLE : View.GONE);
            spinner.setAdapter(adapter);
            // The first option is selected before the listener is attached.
            spinner.setSelection(0, false);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    if (listener != null) {
                        // position indexes sortSpinnerOptions, the same list the spinner's
                        // adapter shows.
                        listener.onSortSelected(((OfferSortOption) sortSpinnerOptions.get(position)).getValue());
                    }
                }

                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            sorting.setLayoutManager(new LinearLayoutManager(view.getContext(), RecyclerView.HORIZONTAL, false));
            // The horizontal list shows ConfigManager's filter options and reports choices to the
            // same listener.
            sorting.setAdapter(new SortOptionsAdapter(sortOptions, listener));


        }

        public void bindNothing() {

        }
    }

    /**
     * Two-column grid of top providers with an optional View More / View Less toggle. The toggle
     * flips the shared state's expanded flag and reloads the grid from getDisplayedProviders.
     */
    public static class TopProvidersViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout headerLayout;
        public LinearLayout viewAllButton;
        public TextView viewAllText;
        public ImageView viewAllArrow;
        public RecyclerView providersRecycler;
        public TopProvidersAdapter.State providersState;
        public TopProvidersAdapter providersAdapter;

        public TopProvidersViewHolder(View view, final TopProvidersAdapter.State providersState) {
            super(view);
            headerLayout = view.findViewById(R.id.top_providers_header);
            viewAllButton = view.findViewById(R.id.topProvidersViewButton);
            viewAllText = view.findViewById(R.id.topProvidersViewButtonText);
            viewAllArrow = view.findViewById(R.id.topProvidersViewButtonArrow);
            providersRecycler = view.findViewById(R.id.topProvidersRecyclerview);
            this.providersState = providersState;

            providersAdapter = new TopProvidersAdapter(view.getContext(), providersState.getDisplayedProviders());
            providersRecycler.setAdapter(providersAdapter);

            GridLayoutManager layoutManager = new GridLayoutManager(view.getContext(), 2);
            // A lone item in the last row spans both columns.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Example: with 5 providers, position 4 is the last index and even, so it
                    // takes 2 spans; with 4 providers, position 3 is odd and keeps 1.
                    return (position == providersState.getProviders().size() - 1 && position % 2 == 0)? 2 : 1;
                }
            });
            providersRecycler.setLayoutManager(layoutManager);

            // The toggle is wired and shown only when the state reports it can expand; otherwise
            // the button is hidden and never gets a listener.
            if(this.providersState.canExpand()==true){
                viewAllButton.setOnClickListener(new android.view.View.OnClickListener() {
                    public void onClick(View button) {
                        // Example: from collapsed, toExpand is true, so the text becomes "View
                        // Less" with the up arrow and the view-less color.
                        final boolean toExpand = !providersState.isExpanded();
                        final int color = view.getContext().getResources().getColor(toExpand==false ? R.color.offers_feed_top_providers_view_all : R.color.offers_feed_top_providers_view_less);
                        providersState.setExpanded(toExpand);
                        viewAllText.setText(toExpand==false ? "View More" : "View Less");
                        viewAllText.setTextColor(color);
                        viewAllArrow.setImageResource(toExpand==false ?  R.drawable.arrow_down : R.drawable.arrow_up);
                        viewAllArrow.setColorFilter(color);
                        refreshAdapter();
                    }
                });
                viewAllButton.setVisibility(View.VISIBLE);
            }else{
                viewAllButton.setVisibility(View.GONE);
            }
        }

        /**
         * Reads the displayed list again, so both expansion and refreshTopProviders show up here.
         */
        public void refreshAdapter(){
            providersAdapter.setProviders(providersState.getDisplayedProviders());
        }
    }

    /**
     * Holder for the loading row; it binds no data.
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }


    /**
     * Stops a pager's auto-advance while the pager is off screen, as when the feed closes or the
     * holder is recycled, and starts it again when the pager is back.
     */
    static void advanceWhileAttached(View pager, Handler handler, Runnable advance, long delayMillis) {
        // Detaching removes any pending advance, and attaching clears first and then schedules
        // exactly one, so repeated attach cycles never stack timers.
        pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                handler.removeCallbacks(advance);
                handler.postDelayed(advance, delayMillis);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(advance);
            }
        });
    }

    /**
     * Daily picks carousel: a ViewPager2 with a TabLayout indicator that auto-advances every 2700
     * ms unless instrumentation testing is enabled in ConfigManager.
     */
    public static class DailyPicksViewHolder extends RecyclerView.ViewHolder {
        public ViewPager2 pager;
        public TabLayout tab;
        public Handler handler;
        public DailyPicksPagerAdapter pagerAdapter;
        public View titleView;

        public DailyPicksViewHolder(View view, ArrayList dailyPicks, final OffersFeedListener listener) {
            super(view);
            // The no-argument Handler binds to the looper of the thread creating the holder, here
            // the one running onCreateViewHolder.
            handler = new Handler();

            titleView = view.findViewById(R.id.daily_picks_title);
            pager = view.findViewById(R.id.dailyPicksViewpager);
            tab = view.findViewById(R.id.dailyPicksTabLayout);

            pagerAdapter  = new DailyPicksPagerAdapter(view.getContext(), dailyPicks, listener);
            pager.setAdapter(pagerAdapter);

            // The empty tab callback only yields one plain tab per page as a position indicator.
            new com.google.android.material.tabs.TabLayoutMediator(tab, pager, (tabItem, position) -> {
            }).attach();

            if(ConfigManager.getInstance().isInstrumentationTestingEnabled()==false){
                // Auto-advances to the next page, wrapping around after the last one.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Wraps at the adapter's current page count, which setPicks may change.
                        if(pager.getCurrentItem() == pagerAdapter.getItemCount()-1){
                            pager.setCurrentItem(0, true);
                        } else {
                            pager.setCurrentItem(pager.getCurrentItem()+1, true);
                        }
                    }
                };

                // Every page change, whether from a swipe or from the runnable, cancels and
                // re-posts the advance. This both drives the loop and gives each page a full 2700
                // ms.
                pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 2700);
                    }
                });
                advanceWhileAttached(pager, handler, runnable, 2700);
            }

        }

        /**
         * Updates the pager's adapter in place; the pager and timer keep running.
         */
        public void setPicks(ArrayList picks){
            pagerAdapter.setOffers(picks);
        }

    }

    /**
     * In-house tasks carousel, built like the daily picks one but advancing every 3000 ms.
     */
    public static class InHouseViewHolder extends RecyclerView.ViewHolder {
        public Handler handler;
        public ViewPager2 viewPager;
        public TabLayout tabLayout;
        public InHousePagerAdapter pagerAdapter;

        public InHouseViewHolder(View view, ArrayList inHouseTasks) {
            super(view);
            handler = new Handler();
            this.viewPager = view.findViewById(R.id.inHouseViewpager);
            this.tabLayout = view.findViewById(R.id.inHouseTabLayout);

            pagerAdapter = new InHousePagerAdapter(view.getContext(), inHouseTasks);
            viewPager.setAdapter(pagerAdapter);

            new com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            }).attach();
            if(ConfigManager.getInstance().isInstrumentationTestingEnabled()==false){
                // Auto-advances to the next page, wrapping around after the last one.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Wraps at the adapter's current page count, which may change after creation.
                        if(viewPager.getCurrentItem() == pagerAdapter.getItemCount()-1){
                            viewPager.setCurrentItem(0, true);
                        } else {
                            viewPager.setCurrentItem(viewPager.getCurrentItem()+1, true);
                        }
                    }
                };

                // Rescheduling on each page selection keeps the cycle going and resets the wait
                // after manual swipes.
                viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 3000);
                    }
                });
                advanceWhileAttached(viewPager, handler, runnable, 3000);
            }
        }

        public void setTasks(ArrayList inHouseTasks){
            pagerAdapter.setTasks(inHouseTasks);
        }
    }

    /**
     * Row for one offer: title, icon, instructions and coin amount. A click reports the offer to
     * the listener.
     */
    public static class NativeOfferViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public TextView descriptionView;
        public TextView coinsView;

        public NativeOfferViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textViewOfferTitle);
            iconView = view.findViewById(R.id.imagViewMIcon);
            descriptionView = view.findViewById(R.id.textViewOfferDescription);
            coinsView = view.findViewById(R.id.textViewNativeOfferCoins);
        }

        public void bindOffer(final Offer offer, final OffersFeedListener listener){
            titleView.setText(offer.getName());
            AppUtils.loadDefaultImage(offer.getIcon(), iconView);
            descriptionView.setText(offer.getInstructions());
            // Coins are rounded to the nearest whole number with a plus sign, for example 12.5
            // shows "+13".
            coinsView.setText("+"+Math.round(offer.getCoinsAmount()));
            // A new click listener is set on every bind, so a recycled row always reports the
            // offer it currently shows.
            itemView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(View view) {
                    listener.onOfferClicked(offer);
                }
            });
        }
    }

    /**
     * Ordinals double as RecyclerView view types, and the constant order matches the order
     * rebuildItems emits rows in.
     */
    public static enum SectionType {
        IN_HOUSE_SECTION,
        TOP_PROVIDERS_SECTION,
        DAILY_OFFERS_SECTION,
        OFFERS_HEADER,
        OFFERS_LOADING,
        OFFER
    }
}
