package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.models.responses.FriendsReferralResponse;

import java.util.ArrayList;

/**
 * The Invite page's second tab: the friends the user referred, under a header with their count and
 * the coins they brought.
 */
public class ReferralsFragment extends ListTabFragment {
    private static final int PAGE_SIZE = 20;
    private ReferralsAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new ReferralsAdapter(new ArrayList(), getActivity());
        return adapter;
    }

    @Override
    protected void load() {
        ApiClient.getInstance().getReferrals(getActivity(), 0, PAGE_SIZE, response -> {
            if (!onLoaded()) return;
            FriendsReferralResponse referrals = (FriendsReferralResponse) response;
            adapter.setReferrals(referrals.getData() != null ? referrals.getData() : new ArrayList());
        }, this::showError);
    }
}
