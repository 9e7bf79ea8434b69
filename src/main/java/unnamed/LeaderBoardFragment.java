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
import com.melrolor.rewardscore.models.responses.LeaderboardResponse;

/**
 * The leaderboard tab: the global ranking (GET /leaderboard).
 */
public class LeaderBoardFragment extends Fragment {
    private LeaderboardAdapter adapter;
    private ProgressBar progressBar;
    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_list, container, false);
        RecyclerView recyclerView = view.findViewById(IdRes.recyclerView);
        progressBar = view.findViewById(IdRes.progressBar);
        messageView = view.findViewById(IdRes.messageTextView);
        adapter = new LeaderboardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadLeaderboard();
        return view;
    }

    /**
     * Reloads the ranking, if the view exists.
     */
    public void refresh() {
        if (adapter != null) {
            loadLeaderboard();
        }
    }

    private void loadLeaderboard() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        ApiClient.getInstance().getLeaderboard(null, response -> {
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            adapter.setEntries(((LeaderboardResponse) response).getData());
        }, error -> {
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            messageView.setText(error.isEmpty() ? getString(ResourceStringIds.generic_error) : error);
            messageView.setVisibility(View.VISIBLE);
        });
    }
}
