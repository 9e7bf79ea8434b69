/*
 * Subclasses supply the adapter, load() and optionally loadPage(), while this base class owns the
 * progress bar, the message view and the paging state. onCreateView wires a scroll listener and
 * starts the first load. Every answer must pass through onLoaded, which clears isLoading and hides
 * the progress bar. Paged answers also go through onPageLoaded, which advances nextOffset and
 * hasMore.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.customviews.LinearLayoutManager;

import java.util.List;

/**
 * A main-screen tab that shows one list loaded from the backend, with a progress bar while it
 * loads and a message when it fails or is empty. A paged tab loads its next page as My Earnings
 * does: once the last row is within one of the end, while no request is pending and the last
 * page was full.
 */
public abstract class ListTabFragment extends Fragment {
    protected static final int PAGE_SIZE = 20;

    private ProgressBar progressBar;
    private TextView messageView;
    /**
     * Set once the views exist; before that refresh does nothing, because reload touches
     * progressBar and messageView.
     */
    private boolean created;
    /**
     * Item offset of the next page; it grows by the number of records each page returned.
     */
    private int nextOffset;
    /**
     * Blocks a second page request while one is pending. Only onLoaded clears it, so a page answer
     * must call onLoaded too.
     */
    private boolean isLoading;
    /**
     * True only when the last page held PAGE_SIZE records.
     */
    private boolean hasMore;

    protected abstract RecyclerView.Adapter<?> createAdapter();

    /**
     * Requests the list; the answer goes to onLoaded, then to showMessage or showError.
     */
    protected abstract void load();

    /**
     * Requests the page at offset of a paged tab, which reports it to onPageLoaded; a tab that
     * doesn't page leaves this empty.
     */
    protected void loadPage(int offset) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        messageView = view.findViewById(R.id.messageTextView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(createAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With 20 rows and the last visible row at position 19, 19 + 1 >= 20 holds and the
                // next page is requested.
                if (!isLoading && hasMore && layoutManager.findLastVisibleItemPosition() + 1 >= layoutManager.getItemCount()) {
                    isLoading = true;
                    loadPage(nextOffset);
                }
            }
        });
        created = true;
        reload();
        return view;
    }

    /**
     * Reloads the list, if the view exists.
     */
    public void refresh() {
        if (created) {
            reload();
        }
    }

    private void reload() {
        // A reload starts again from offset 0 and turns paging off until a page reports a full
        // PAGE_SIZE.
        nextOffset = 0;
        hasMore = false;
        isLoading = true;
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        load();
    }

    /**
     * Ends the loading state; false when the tab is gone and the answer must be dropped.
     */
    protected boolean onLoaded() {
        // isLoading is cleared before the detached check, so a dropped answer still ends the
        // pending state.
        isLoading = false;
        if (!isAdded()) {
            return false;
        }
        progressBar.setVisibility(View.GONE);
        return true;
    }

    /**
     * Adds a page that a paged tab received at offset to all its records (the first page replaces
     * them) and counts it.
     */
    protected <T> void onPageLoaded(int offset, List<T> all, List<T> page) {
        // Offset 0 means a reload, so the earlier records are dropped before the page is added.
        if (offset == 0) {
            all.clear();
        }
        if (page != null) {
            all.addAll(page);
            // A page of 20 at offset 0 gives nextOffset 20 and hasMore true. A following page of 7
            // gives 27 and false, which ends paging. A null page leaves both unchanged.
            hasMore = page.size() >= PAGE_SIZE;
            nextOffset += page.size();
        }
    }

    protected void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    protected void showError(String error) {
        if (onLoaded()) {
            // An empty error string falls back to the generic error text.
            showMessage(error.isEmpty() ? getString(R.string.generic_error) : error);
        }
    }
}
