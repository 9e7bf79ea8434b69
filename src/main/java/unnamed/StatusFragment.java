/*
 * Plugs the payouts list into ListTabFragment. createAdapter builds the adapter with this fragment
 * as both its help presenter and its row listener, and load fetches a page and fills the adapter.
 * Row taps start the details screen and help taps start the FAQ screen.
 */
package unnamed;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.activity.RewardDetailsActivity;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.PayoutData;
import com.melrolor.rewardscore.models.responses.PayoutResponse;

/**
 * The status tab: the user's payout requests (GET /payout_data) with their state. A tap opens
 * RewardDetailsActivity with the payout under "payout".
 */
public class StatusFragment extends ListTabFragment implements StatusAdapter.Listener, PayoutState2 {
    private static final int PAGE_SIZE = 20;

    private StatusAdapter adapter;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new StatusAdapter(this, this);
        return adapter;
    }

    @Override
    protected void load() {
        // Requests 20 payouts from offset 0. No later page is requested in this class.
        ApiClient.getInstance().getPayoutData(new Paging(PAGE_SIZE, 0), response -> {
            // When onLoaded returns false, the response is dropped before the adapter is touched.
            if (!onLoaded()) return;
            PayoutResponse payoutResponse = (PayoutResponse) response;
            adapter.setPayouts(payoutResponse.getData());
            // An empty or null page still goes through setPayouts, which leaves only the header
            // row, and then the no-payouts message is shown.
            if (payoutResponse.getData() == null || payoutResponse.getData().isEmpty()) {
                showMessage(getString(R.string.no_payouts_yet));
            }
        }, this::showError);
    }

    @Override
    public void onPayoutClicked(PayoutData payout) {
        Intent intent = new Intent(getActivity(), RewardDetailsActivity.class);
        // putExtra accepts this object only because PayoutData is Parcelable or Serializable.
        intent.putExtra("payout", payout);
        startActivity(intent);
    }

    @Override
    public void onHelpClicked() {
        startActivity(new Intent(getActivity(), FAQActivity.class));
    }
}
