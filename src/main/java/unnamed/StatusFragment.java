package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.activity.RewardDetailsActivity;
import com.melrolor.rewardscore.customviews.LinearLayoutManager;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.PayoutData;
import com.melrolor.rewardscore.models.responses.PayoutResponse;

/**
 * The status tab: the user's payout requests (GET /payout_data) with their state. A tap opens
 * RewardDetailsActivity with the payout under "payout".
 */
public class StatusFragment extends Fragment implements StatusAdapter.Listener, PayoutState2 {
    private static final int PAGE_SIZE = 20;

    private StatusAdapter adapter;
    private ProgressBar progressBar;
    private TextView messageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_list, container, false);
        RecyclerView recyclerView = view.findViewById(IdRes.recyclerView);
        progressBar = view.findViewById(IdRes.progressBar);
        messageView = view.findViewById(IdRes.messageTextView);
        adapter = new StatusAdapter(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        loadPayouts();
        return view;
    }

    /**
     * Reloads the payouts, if the view exists.
     */
    public void refresh() {
        if (adapter != null) {
            loadPayouts();
        }
    }

    private void loadPayouts() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        ApiClient.getInstance().getPayoutData(new Paging(PAGE_SIZE, 0), response -> {
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            PayoutResponse payoutResponse = (PayoutResponse) response;
            adapter.setPayouts(payoutResponse.getData());
            if (payoutResponse.getData() == null || payoutResponse.getData().isEmpty()) {
                messageView.setText(getString(ResourceStringIds.no_payouts_yet));
                messageView.setVisibility(View.VISIBLE);
            }
        }, error -> {
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            messageView.setText(error.isEmpty() ? getString(ResourceStringIds.generic_error) : error);
            messageView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onPayoutClicked(PayoutData payout) {
        Intent intent = new Intent(getActivity(), RewardDetailsActivity.class);
        intent.putExtra("payout", payout);
        startActivity(intent);
    }

    @Override
    public void onHelpClicked() {
        startActivity(new Intent(getActivity(), FAQActivity.class));
    }
}
