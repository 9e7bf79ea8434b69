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
import com.melrolor.rewardscore.activity.RewardOptionsActivity;
import com.melrolor.rewardscore.customviews.LinearLayoutManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.PayoutOptionsGroup;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.models.responses.RedeemResponse;

import java.util.ArrayList;

/**
 * The rewards tab: the payout options (GET /payout_options) for the selected region. Picking one
 * opens RewardOptionsActivity with the option under "redeem".
 */
public class RewardsFragment extends Fragment implements PayoutAdapter.OnGroupClickListener, RegionSelectListener, PayoutState2 {
    private static final int PAGE_SIZE = 20;

    private PayoutAdapter adapter;
    private ProgressBar progressBar;
    private TextView messageView;
    /**
     * Region code of the listed options; null lets the server use the user's country.
     */
    private String regionCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.fragment_list, container, false);
        RecyclerView recyclerView = view.findViewById(IdRes.recyclerView);
        progressBar = view.findViewById(IdRes.progressBar);
        messageView = view.findViewById(IdRes.messageTextView);
        adapter = new PayoutAdapter(this, this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        ArrayList<Geo> regions = AppUtils.loadCountryCodes(getActivity());
        User user = AppData.getInstance().getUser();
        Geo current = new Geo(user != null && user.getCountry() != null ? user.getCountry() : "");
        for (Geo region : regions) {
            if (region.getRegionCode().equalsIgnoreCase(current.getRegionCode())) {
                current = region;
            }
        }
        adapter.setRegions(regions, current, "");
        loadPayoutOptions();
        return view;
    }

    /**
     * Reloads the options, if the view exists.
     */
    public void refresh() {
        if (adapter != null) {
            loadPayoutOptions();
        }
    }

    /**
     * Switches to the tab at position when a tab host holds this fragment.
     */
    public void setTab(int position) {
        if (getParentFragment() instanceof TabHostFragment) {
            ((TabHostFragment) getParentFragment()).openTab(position);
        }
    }

    private void loadPayoutOptions() {
        progressBar.setVisibility(View.VISIBLE);
        messageView.setVisibility(View.GONE);
        ApiClient.getInstance().getPayoutOptions(0, PAGE_SIZE, regionCode, response -> {
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            RedeemResponse redeemResponse = (RedeemResponse) response;
            if (redeemResponse.getData() != null) {
                adapter.setPayoutGroups(redeemResponse.getData());
            }
        }, error -> {
            if (!isAdded()) return;
            progressBar.setVisibility(View.GONE);
            messageView.setText(error.isEmpty() ? getString(ResourceStringIds.generic_error) : error);
            messageView.setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void onGroupClicked(PayoutOptionsGroup group) {
        Intent intent = new Intent(getActivity(), RewardOptionsActivity.class);
        intent.putExtra("redeem", group);
        startActivity(intent);
    }

    @Override
    public void onRegionSelected(String regionCode) {
        if (regionCode.equals(this.regionCode)) {
            return;
        }
        this.regionCode = regionCode;
        refresh();
    }

    @Override
    public void onHelpClicked() {
        startActivity(new Intent(getActivity(), FAQActivity.class));
    }
}
