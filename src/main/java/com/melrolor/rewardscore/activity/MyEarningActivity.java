/*
 * Shows the user's coin balance and a list of their earnings, loaded from ApiClient in pages of 20
 * by offset. Each page is filtered in place to completion and commission entries, then appended to
 * earningsList, which the EarningsAdapter renders. The scroll listener, pull-to-refresh, the retry
 * button and the response callbacks all share currentOffset, isLoading and hasMore. Scrolling near
 * the end requests the next page, while refresh and retry restart from offset 0. onCreate must run
 * bindViews before initList, because initList uses the toolbar, the list view and the refresh
 * layout.
 */
package com.melrolor.rewardscore.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.customviews.LinearLayoutManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.EarnData;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.models.responses.EarningsResponse;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

import unnamed.ActivityResultHandler;
import unnamed.AnalyticsEvent;
import unnamed.ApiClient;
import unnamed.Logger2;
import unnamed.AppUtils;
import unnamed.EarningsAdapter;
import unnamed.FacebookLoginHelper;
import unnamed.GoogleLoginHelper;
import unnamed.LogoutHelper;

public class MyEarningActivity extends BaseActivity {
    private static final String TAG = MyEarningActivity.class.getSimpleName();

    private GoogleLoginHelper googleLoginHelper;
    private FacebookLoginHelper facebookLoginHelper;

    private SwipeRefreshLayout swipeRefreshLayout;
    private Toolbar toolbar;
    private TextView totalEarnedView;
    private RecyclerView earningsRecyclerView;
    private TextView messageView;
    private ProgressBar progressBar;
    private View noInternetView;
    private TextView errorMessageView;

    private EarningsAdapter earningsAdapter;
    /**
     * Backing list for the adapter. It is passed to EarningsAdapter on creation and again through
     * setItems after each page that keeps entries, and refresh and retry clear it.
     */
    private ArrayList earningsList;
    /**
     * Counts raw entries received from the server before filtering, so it is the offset of the
     * next page. For example, a first page of 20 entries of which 5 survive the filter moves it
     * from 0 to 20, not to 5.
     */
    private int currentOffset = 0;
    /**
     * True while a page request is pending. The scroll listener starts no new request while it is
     * set.
     */
    private boolean isLoading;
    /**
     * True when the last page came back full (20 entries), meaning the server may hold more. It
     * gates scroll loading.
     */
    private boolean hasMore = false;

    @Override
    @SuppressLint("SetTextI18n")
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_my_earning);

        googleLoginHelper = new GoogleLoginHelper(this);
        facebookLoginHelper = new FacebookLoginHelper(this);

        // Views are bound first because initList reads the toolbar, recycler view and refresh
        // layout fields.
        bindViews();
        initList();
    }

    @Override
    public void onAnalyticsEvent(AnalyticsEvent event) {
        super.onAnalyticsEvent(event);
        if (event == AnalyticsEvent.USER_UPDATED) {
            // Re-reads the user from AppData so the shown balance follows updates made elsewhere.
            showCoinBalance(AppData.getInstance().getUser().getCoinsBalance());
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes this screen.
        if (menuItem.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.getInstance().getTracker().trackScreen("My Earnings");
    }

    private void initList() {
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        // Shows the cached balance now. Later changes arrive through USER_UPDATED events.
        showUserBalance();
        earningsList = new ArrayList<>();
        earningsAdapter = new EarningsAdapter(this, earningsList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(MyEarningActivity.this);
        earningsRecyclerView.setHasFixedSize(true);
        earningsRecyclerView.setLayoutManager(layoutManager);
        earningsRecyclerView.setAdapter(earningsAdapter);
        earningsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: with 20 items loaded and position 19 last visible, 19 + 1 >= 20, so the
                // next page is requested.
                int totalItemCount = layoutManager.getItemCount();
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                Logger2.log(TAG, "Total Item: " + totalItemCount);
                Logger2.log(TAG, "Visible Item: " + lastVisiblePosition);
                // Loads the next batch once lastVisiblePosition is within one of totalItemCount.
                // This happens only when no request is pending and the last response was full.
                if (!isLoading && hasMore) {
                    if ((lastVisiblePosition + 1) >= totalItemCount) {
                        // Adds the adapter's loading row at the bottom while the next page is
                        // fetched.
                        getAdapter().showLoading();
                        // Set before the request starts; the success and error callbacks and the
                        // offline branch clear it.
                        isLoading = true;
                        loadEarningsFrom(getCurrentOffset());
                    }
                }
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.colorRefresh);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            // A refresh restarts paging. The offset goes back to 0, hasMore stays false until the
            // first response, and isLoading is set so scrolling cannot start a second request
            // meanwhile.
            currentOffset = 0;
            isLoading = true;
            hasMore = false;
            if (earningsList != null)
                earningsList.clear();
            loadEarningsFrom(0);
            // The swipe spinner stops at once rather than waiting for the request.
            swipeRefreshLayout.setRefreshing(false);
        });
        // First page load. hasMore is false until it returns, so scrolling cannot request more
        // before then.
        loadEarningsFrom(0);
    }

    @SuppressLint("SetTextI18n")
    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.my_earnings));

        totalEarnedView = findViewById(R.id.textViewTotalEarnedCoins);
        earningsRecyclerView = findViewById(R.id.recyclerViewEarnings);
        View retryImage = findViewById(R.id.imageViewRetry);
        noInternetView = findViewById(R.id.noInternetConnection);
        errorMessageView = findViewById(R.id.textViewErrorMessage);
        messageView = findViewById(R.id.messageTextView);

        swipeRefreshLayout = findViewById(R.id.simpleSwipeRefreshLayout);
        progressBar = findViewById(R.id.progressBarWait);
        // Retry starts over from offset 0 with an empty list, as a refresh does.
        retryImage.setOnClickListener(v -> {
            currentOffset = 0;
            earningsList.clear();
            loadEarningsFrom(0);
        });
    }

    private void loadEarningsFrom(int offset) {
        if (AppUtils.isNetworkConnected(MyEarningActivity.this)) {
            // Requests 20 entries starting at offset. The same 20 is the threshold for hasMore
            // below.
            ApiClient.getInstance().getEarnings(this, offset, 20, new ApiClient.ApiCallback() {
                // Not marked as an override. onResponse casts the response and calls it.
                public void onEarningsLoaded(EarningsResponse earningsResponse) {
                    // A response for an offset that a refresh or retry has since reset is dropped.
                    if (offset != getCurrentOffset())
                        return;
                    ArrayList<EarnData> data = earningsResponse.getEarningsData();
                    int size = data.size();
                    // Judged on the unfiltered count. With 20 raw entries another page may exist
                    // even if every entry is filtered out; with 12 this was the last page.
                    hasMore = size >= 20;
                    keepCompletedAndCommission(data);
                    if (data.size() > 0) {
                        // Appends only the kept entries, then shows the list and hands it to the
                        // adapter.
                        getEarningsList().addAll(data);
                        updateViewState(true, true, "");
                        getAdapter().setItems(getEarningsList());
                    } else if (hasMore) {
                        // Every entry of this page was filtered out, so request the page after it
                        loadEarningsFrom(getCurrentOffset() + size);
                    } else {
                        // Nothing was kept and there are no more pages. The loading row is
                        // removed, and the no-data message appears only if no earlier page added
                        // anything.
                        getAdapter().hideLoading();
                        if (getEarningsList().size() <= 0) {
                            getMessageView().setText(getResources().getString(R.string.no_earnings_data_found));
                            updateViewState(true, false, "");
                        }
                    }
                    // A follow-up request for a page that was filtered out entirely keeps it set.
                    isLoading = data.isEmpty() && hasMore;
                    // Advances by the raw size after any follow-up request has been issued with
                    // currentOffset + size, so that request's response passes the offset check if
                    // it arrives after this line. Example: at offset 0 all 20 entries are filtered
                    // out, a follow-up goes out for offset 20, and currentOffset becomes 20.
                    addToOffset(size);
                }

                @Override
                public void onError(String message) {
                    // Clears the pending flag and the loading row so scrolling can retry. An empty
                    // message leaves the current views unchanged.
                    isLoading = false;
                    getAdapter().hideLoading();
                    if (!message.isEmpty())
                        updateViewState(false, false, message);
                }

                @Override
                public void onResponse(Object response) {
                    // Entry point from ApiClient. The response is cast to EarningsResponse.
                    onEarningsLoaded((EarningsResponse) response);
                }
            });
        } else {
            // Offline: clears the pending flag and the loading row so a later scroll or retry can
            // try again, and shows the no-internet view.
            isLoading = false;
            getAdapter().hideLoading();
            updateViewState(false, false, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Chooses the visible view. With internet and data it shows the list; with internet and no
     * data, the message; without internet, only the no-internet view. The progress bar is always
     * hidden, and errorMessageView always gets message, even when it is empty.
     */
    private void updateViewState(boolean hasInternet, boolean hasData, String message) {
        progressBar.setVisibility(View.GONE);
        errorMessageView.setText(message);
        noInternetView.setVisibility(hasInternet ? View.GONE : View.VISIBLE);
        earningsRecyclerView.setVisibility(hasInternet && hasData ? View.VISIBLE : View.GONE);
        messageView.setVisibility(hasInternet && !hasData ? View.VISIBLE : View.GONE);
    }

    private TextView getMessageView() {
        return messageView;
    }

    private EarningsAdapter getAdapter() {
        return earningsAdapter;
    }

    private int getCurrentOffset() {
        return currentOffset;
    }

    /**
     * Advances the offset and returns the new value. The caller ignores the return.
     */
    private int addToOffset(int count) {
        return this.currentOffset = currentOffset + count;
    }

    private ArrayList getEarningsList() {
        return earningsList;
    }

    /**
     * Removes in place, through the iterator, every entry whose lower-cased type is neither
     * completion nor commission. For example, COMMISSION is kept and bonus is removed. Null
     * entries stay in the list.
     */
    private void keepCompletedAndCommission(ArrayList<EarnData> earningsData) {
        Iterator<EarnData> iterator = earningsData.iterator();
        while (iterator.hasNext()) {
            EarnData earnData = iterator.next();
            if (earnData != null) {
                switch (earnData.getType().toLowerCase()) {
                    case "completion":
                    case "commission":
                        // do nothing
                        break;
                    default:
                        iterator.remove();
                        break;
                }
            }
        }
    }

    /**
     * Logs out through LogoutHelper with both login helpers created in onCreate.
     */
    public void logout() {
        LogoutHelper.logout(this, facebookLoginHelper, googleLoginHelper);
    }

    @SuppressWarnings("DefaultLocale")
    public void showCoinBalance(double balance) {
        // Groups digits by three and shows no fraction, rounding the value. 1234567.8 prints as
        // 1,234,568 where the default locale groups with commas.
        NumberFormat formatter = new DecimalFormat("###,###,###");
        totalEarnedView.setText(formatter.format(balance));
    }

    private void showUserBalance() {
        // With no cached user, the balance view keeps its layout text.
        User user = AppData.getInstance().getUser();
        if (user != null)
            showCoinBalance(user.getCoinsBalance());
    }
}
