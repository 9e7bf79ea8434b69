/*
 * Lists the offers for one earn option taken from the starting intent and pages through them as
 * the user scrolls. This activity is the view side of a presenter pair. onCreate binds the views,
 * reads the earn option, builds a NativeOffersPresenter with a Paging(20, 0) object and asks it to
 * load. The presenter then calls back into setupOffersList, addOffers, the loading-row methods,
 * setupPagination and onStateChanged. onStateChanged switches the spinner, list, message and
 * offline views for each load state.
 */
package com.melrolor.rewardscore.activity.nativeOffersActivity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.BaseActivity;
import com.melrolor.rewardscore.models.BaseEarnOption;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.Paging;

import java.util.ArrayList;

import unnamed.ApiClient;
import unnamed.Constants;
import unnamed.NativeOffersPresenter;
import unnamed.NativeOffersView;
import unnamed.OfferDetailsDialog;
import unnamed.OffersAdapter;

public class NativeOffersActivity extends BaseActivity implements NativeOffersView {
    public static final String TAG = "NativeOffersActivity";
    public OffersAdapter adapter;
    public TextView networkTitleView;
    public RecyclerView recyclerView;
    public NativeOffersPresenter presenter;
    public TextView messageView;
    public View noInternetView;
    public ProgressBar progressBar;
    public BaseEarnOption earnOption;
    public LinearLayoutManager layoutManager;

    @Override
    public void onStateChanged(Constants.LoadState state) {
        // State changes may arrive off the main thread, so every view change is posted to the UI
        // thread.
        runOnUiThread(() -> {
            switch (state) {
                // Each case sets all four views, so nothing from the previous state stays on
                // screen.
                case LOADING:
                    setMessage(false, null);
                    setRecyclerVisible(false);
                    setNoInternetVisible(false);
                    setProgressVisible(true);
                    break;
                case LOADED:
                    setMessage(false, null);
                    setProgressVisible(false);
                    setNoInternetVisible(false);
                    setRecyclerVisible(true);
                    break;
                case EMPTY_RESPONSE:
                    // A trailing loading row left by a page request is removed before the list is
                    // hidden.
                    removeLoadingItem();
                    setProgressVisible(false);
                    setRecyclerVisible(false);
                    setNoInternetVisible(false);
                    setMessage(true, getResources().getString(R.string.no_offers_available));
                    break;
                case NO_INTERNET:
                    setProgressVisible(false);
                    setRecyclerVisible(false);
                    setMessage(false, null);
                    setNoInternetVisible(true);
                    break;
                case ERROR:
                    setProgressVisible(false);
                    setRecyclerVisible(false);
                    setNoInternetVisible(false);
                    // Passing null makes setMessage choose the presenter's error text or the
                    // generic error.
                    setMessage(true, null);
                    break;
            }
        });
    }

    public final BaseEarnOption getEarnOption() {
        // getExtras() is null when the intent carried no extras, so every launcher of this screen
        // must supply earn_option_key.
        return (BaseEarnOption) getIntent().getExtras().get("earn_option_key");
    }

    public void setProgressVisible(boolean status) {
        if (progressBar != null)
            progressBar.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    public void setMessage(boolean status, String msg) {
        if (messageView != null) {
            // Visibility changes only on a real transition; the text is set on every call.
            if (messageView.getVisibility() == View.VISIBLE && !status) {
                messageView.setVisibility(View.GONE);
            } else if (messageView.getVisibility() == View.GONE && status) {
                messageView.setVisibility(View.VISIBLE);
            }
            // If status is true and there is no message, the generic error is used unless the
            // presenter has a non-empty error. For example, getErrorMessage() returning "" shows
            // the generic string. getErrorMessage must not return null because isEmpty is called
            // on it.
            if (status && msg == null) {
                msg = getResources().getString(R.string.generic_error);

                if (presenter != null && !presenter.getErrorMessage().isEmpty()) {
                    msg = presenter.getErrorMessage();
                }

                messageView.setText(msg);
            } else {
                // When hiding the message, msg is null, so the old text is cleared.
                messageView.setText(msg);
            }
        }
    }

    public void setNoInternetVisible(boolean status) {
        if (noInternetView != null) {
            noInternetView.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    public void setRecyclerVisible(boolean status) {
        if (recyclerView != null) {
            recyclerView.setVisibility(status ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showOfferDetails(Offer offer) {
        FragmentManager fm = getSupportFragmentManager();
        OfferDetailsDialog dialogFragment = OfferDetailsDialog.newInstance(offer);
        dialogFragment.showDialog(fm, TAG);
    }

    @Override
    public void showNetworkTitle() {
        // Leaves the title unchanged when the intent supplied no earn option.
        if (earnOption != null) {
            networkTitleView.setText(earnOption.getName());
        }
    }

    @Override
    public void removeLoadingItem() {
        if (adapter != null) {
            adapter.removeLoadingItem();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_native_offers);

        networkTitleView = findViewById(R.id.networkTitle);
        recyclerView = findViewById(R.id.recyclerView);
        messageView = findViewById(R.id.messageTextView);
        progressBar = findViewById(R.id.progressBar);
        noInternetView = findViewById(R.id.noInternetConnection);
        noInternetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the offline view asks the presenter to retry. The presenter is assigned
                // later in onCreate but before any click can be handled.
                presenter.retry();
            }
        });

        findViewById(R.id.closeBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        earnOption = getEarnOption();
        // The presenter is stored before loadOffers so that callbacks arriving during loading can
        // use the field.
        presenter = new NativeOffersPresenter(earnOption, this, ApiClient.getInstance(), new Paging(20, 0));
        presenter.loadOffers();
    }

    @Override
    public void setupOffersList(ArrayList<Offer> items) {
        // The adapter also receives the presenter. The layout manager is kept in a field because
        // the pagination listener reads it, so setupOffersList must come before setupPagination.
        adapter = new OffersAdapter(items, presenter);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void addOffers(ArrayList<Offer> items) {
        if (adapter != null) {
            adapter.addItems(items);
        }
    }

    @Override
    public void addLoadingItem() {
        if (adapter != null) {
            adapter.addLoadingItem();
        }
    }

    @Override
    public void setupPagination() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Skips callbacks with no movement, such as the one RecyclerView sends after a
                // layout pass.
                if (dy == 0 && dx== 0) return;

                // Passes the visible child count, total item count and first visible position so
                // the presenter can decide whether to fetch the next page.
                presenter.loadMoreIfNeeded(layoutManager.getChildCount(), layoutManager.getItemCount(), layoutManager.findFirstVisibleItemPosition());
            }
        });
    }
}
