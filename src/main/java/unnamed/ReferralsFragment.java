/*
 * Loads the user's referrals page by page through ApiClient into one list that lasts across pages.
 * After each page, the whole list is handed to the adapter, and errors go to showError.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.responses.FriendsReferralResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The Invite page's second tab: the friends the user referred, under a header with their count and
 * the coins they brought, 20 at a time.
 */
public class ReferralsFragment extends ListTabFragment {
    private ReferralsAdapter adapter;
    private final List referrals = new ArrayList();

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The adapter starts with an empty list; it gets the shared referrals list only after the
        // first page loads.
        adapter = new ReferralsAdapter(new ArrayList(), getActivity());
        return adapter;
    }

    @Override
    protected void load() {
        loadPage(0);
    }

    @Override
    protected void loadPage(int offset) {
        // Offset 0 is the first load and shows no progress row in the adapter; any later offset
        // shows one while its page is fetched.
        if (offset > 0) {
            adapter.showProgress();
        }
        ApiClient.getInstance().getReferrals(getActivity(), offset, PAGE_SIZE, response -> {
            // When onLoaded returns false the response is dropped, and neither the list nor the
            // adapter changes.
            if (!onLoaded()) return;
            onPageLoaded(offset, referrals, ((FriendsReferralResponse) response).getData());
            adapter.setReferrals(referrals);
        }, this::showError);
    }
}
