/*
 * A ListTabFragment that keeps its adapter so load() can fill it. It doesn't override loadPage, so
 * only the single loaded list is shown.
 */
package unnamed;


import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.responses.LeaderboardResponse;

/**
 * The leaderboard tab: the global ranking (GET /leaderboard).
 */
public class LeaderBoardFragment extends ListTabFragment {
    private LeaderboardAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new LeaderboardAdapter();
        return adapter;
    }

    @Override
    protected void load() {
        ApiClient.getInstance().getLeaderboard(null, response -> {
            // When onLoaded returns false the fragment is detached, so the entries are dropped.
            if (!onLoaded()) return;
            adapter.setEntries(((LeaderboardResponse) response).getData());
        }, this::showError);
    }
}
