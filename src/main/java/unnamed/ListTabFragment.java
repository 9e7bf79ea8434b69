package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.customviews.LinearLayoutManager;

/**
 * A main-screen tab that shows one list loaded from the backend, with a progress bar while it
 * loads and a message when it fails or is empty.
 */
public abstract class ListTabFragment extends Fragment {
    private ProgressBar progressBar;
    private TextView messageView;
    private boolean created;

    protected abstract RecyclerView.Adapter<?> createAdapter();

    /**
     * Requests the list; the answer goes to onLoaded, then to showMessage or showError.
     */
    protected abstract void load();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_list, container, false);
        RecyclerView recyclerView = view.findViewById(IdRes.recyclerView);
        progressBar = view.findViewById(IdRes.progressBar);
        messageView = view.findViewById(IdRes.messageTextView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(createAdapter());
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
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        load();
    }

    /**
     * Ends the loading state; false when the tab is gone and the answer must be dropped.
     */
    protected boolean onLoaded() {
        if (!isAdded()) {
            return false;
        }
        progressBar.setVisibility(View.GONE);
        return true;
    }

    protected void showMessage(String message) {
        messageView.setText(message);
        messageView.setVisibility(View.VISIBLE);
    }

    protected void showError(String error) {
        if (onLoaded()) {
            showMessage(error.isEmpty() ? getString(ResourceStringIds.generic_error) : error);
        }
    }
}
