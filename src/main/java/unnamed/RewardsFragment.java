/*
 * List tab that loads payout option groups page by page for a region code and shows them through a
 * PayoutAdapter that also carries the region picker. The fragment itself is the adapter's
 * group-click, region-select and state listener. Choosing a different region stores its code and
 * refreshes the list from the start; picking a group or help starts another activity.
 */
package unnamed;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.activity.FAQActivity;
import com.melrolor.rewardscore.activity.RewardOptionsActivity;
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
public class RewardsFragment extends ListTabFragment implements PayoutAdapter.OnGroupClickListener, RegionSelectListener, PayoutState2 {
    private PayoutAdapter adapter;
    /**
     * The same list is passed to onPageLoaded for every page and then handed whole to the adapter.
     */
    private final ArrayList<PayoutOptionsGroup> groups = new ArrayList<>();
    /**
     * Region code of the listed options; null lets the server use the user's country.
     */
    private String regionCode;

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        adapter = new PayoutAdapter(this, this, this);
        ArrayList<Geo> regions = AppUtils.loadCountryCodes(getActivity());
        User user = AppData.getInstance().getUser();
        // With no user, or a user without a country, an empty-code Geo is the starting selection.
        Geo current = new Geo(user != null && user.getCountry() != null ? user.getCountry() : "");
        for (Geo region : regions) {
            // The last region whose code matches ignoring case is selected; if none matches, the
            // built Geo stays selected although it is not in the list.
            if (region.getRegionCode().equalsIgnoreCase(current.getRegionCode())) {
                current = region;
            }
        }
        adapter.setRegions(regions, current, "");
        return adapter;
    }

    /**
     * Switches to the tab at position when a tab host holds this fragment.
     */
    public void setTab(int position) {
        if (getParentFragment() instanceof TabHostFragment) {
            ((TabHostFragment) getParentFragment()).openTab(position);
        }
    }

    @Override
    protected void load() {
        // A full load always begins at offset 0.
        loadPage(0);
    }

    @Override
    protected void loadPage(int offset) {
        // Only pages after the first show the adapter's progress bar.
        if (offset > 0) {
            adapter.showProgressBar();
        }
        ApiClient.getInstance().getPayoutOptions(offset, PAGE_SIZE, regionCode, response -> {
            // When onLoaded returns false the response is dropped, leaving the list and the
            // adapter unchanged.
            if (!onLoaded()) return;
            onPageLoaded(offset, groups, ((RedeemResponse) response).getData());
            adapter.setPayoutGroups(groups);
        }, this::showError);
    }

    @Override
    public void onGroupClicked(PayoutOptionsGroup group) {
        Intent intent = new Intent(getActivity(), RewardOptionsActivity.class);
        intent.putExtra("redeem", group);
        startActivity(intent);
    }

    @Override
    public void onRegionSelected(String regionCode) {
        // Picking the region already shown does nothing; while no region has been picked the code
        // is null, so the first pick always reloads.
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
