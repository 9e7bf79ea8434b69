/*
 * Feeds a RecyclerView a fixed-shape list: a help header, a region spinner, one row per payout
 * option group, an optional one-shot progress row and a disclaimer footer. setPayoutGroups and
 * showProgressBar rebuild the row list and push the changes through DiffUtil. setRegions only
 * sorts and stores the region list and disclaimer, which later binds read. getItemViewType and
 * onCreateViewHolder share RowType ordinals as view types, and onBindViewHolder fills each holder
 * from the row at its position. Spinner picks flow out through the region listener, and item taps
 * go to the group click listener.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.Geo;
import com.melrolor.rewardscore.models.PayoutDenomination;
import com.melrolor.rewardscore.models.PayoutOptionsGroup;

import java.util.ArrayList;
import java.util.Collections;

public class PayoutAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final PayoutState2 presenter;
    public OnGroupClickListener clickListener;
    public final ArrayList<AdapterRow> rows;
    public final ArrayList<PayoutOptionsGroup> payoutGroups;
    public final RewardsFragment fragment;
    public ArrayList<Geo> regions;
    /**
     * Index into regions of the spinner's current pick; it is re-applied to the spinner each time
     * the selector row is bound.
     */
    public int selectedRegion;
    public final RegionSelectListener regionListener;
    public String disclaimer;
    /**
     * One-shot flag: showProgressBar sets it, and the next rebuildRows clears it as it adds the
     * progress row.
     */
    public boolean showProgress;

    public PayoutAdapter(PayoutState2 presenter, RegionSelectListener listener, RewardsFragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
        this.regionListener = listener;
        // Defaults to the fragment, so RewardsFragment must implement OnGroupClickListener; the
        // field can still be replaced.
        this.clickListener = fragment;
        rows = new ArrayList<>();
        payoutGroups = new ArrayList<>();
        regions = new ArrayList<>();
        selectedRegion = 0;
    }

    /**
     * Ordinals double as RecyclerView view types and are read back with values()[viewType] in
     * onCreateViewHolder, so both sides agree whatever order the constants have.
     */
    public enum RowType {
        HELP, COUNTRY_SELECTOR, ITEM, PROGRESSBAR, DISCLAIMER;
    }

    /**
     * Rows come out as HELP, COUNTRY_SELECTOR, the ITEM rows in payoutGroups order, an optional
     * PROGRESSBAR, then DISCLAIMER; with two groups and showProgress set that is six rows, and
     * five on the next rebuild.
     */
    private void rebuildRows() {
        ArrayList<AdapterRow> list = new ArrayList<>();
        list.add(new AdapterRow<>(RowType.HELP));
        list.add(new AdapterRow<>(RowType.COUNTRY_SELECTOR));
        for (PayoutOptionsGroup group : payoutGroups) {
            list.add(new AdapterRow<>(RowType.ITEM, group));
        }
        // The progress row is shown for this rebuild only
        if(showProgress){
            showProgress = false;
            list.add(new AdapterRow<>(RowType.PROGRESSBAR));
        }
        list.add(new AdapterRow<>(RowType.DISCLAIMER, disclaimer));

        // The diff is computed while rows still holds the old list, and rows is replaced before
        // dispatching, so the update calls arrive when getItemCount already reports the new size.
        RowDiffCallback callback = new RowDiffCallback(rows, list);
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        rows.clear();
        rows.addAll(list);
        diffResult.dispatchUpdatesTo(this);
    }

    public void showProgressBar() {
        showProgress = true;
        rebuildRows();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The cast to RowType holds because rebuildRows only creates rows typed with RowType
        // values.
        AdapterRow row = rows.get(position);
        return ((RowType) row.getType()).ordinal();
    }

    public interface OnGroupClickListener {
        void onGroupClicked(PayoutOptionsGroup group);
    }

    public static class FooterHolder extends RecyclerView.ViewHolder {

        public final TextView disclaimerText;
        public final TextView disclaimerLabel;

        public FooterHolder(View view) {
            super(view);
            disclaimerText = view.findViewById(R.id.tv_disclaimer);
            disclaimerLabel = view.findViewById(R.id.tv_disclaimer_label);
        }
    }


    public static class ProgressHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        public ProgressHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public static class PayoutHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView title;
        public final TextView coinsRange;
        public final RelativeLayout container;

        public PayoutHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.payoutOptionImageView);
            title = itemView.findViewById(R.id.textViewTitle);
            coinsRange = itemView.findViewById(R.id.textViewCoinsRange);
            container = itemView.findViewById(R.id.payoutItemContainer);
        }
    }

    /**
     * Relies on the list being sorted ascending, as setPayoutGroups does, so the first and last
     * entries are the smallest and largest; amounts 500, 1000 and 2500 give the formatted 500, a
     * dash, the formatted 2500 and Coins, one entry gives a single amount, and an empty list gives
     * an empty string.
     */
    public final String formatCoinsRange(ArrayList<PayoutDenomination> denominations) {
        if (denominations.size() == 1) {
            return AppUtils.formatThousands(denominations.get(0).getCoinsAmount()) + " " + "Coins";
        } else if (denominations.size() > 1) {
            return AppUtils.formatThousands(denominations.get(0).getCoinsAmount())
                + " - "
                + AppUtils.formatThousands(denominations.get(denominations.size() - 1).getCoinsAmount()) + " "
                + "Coins";
        }

        return "";
    }

    /**
     * Not static, since its listener writes selectedRegion and reads regions and regionListener
     * from the enclosing adapter.
     */
    public class CountrySpinnerHolder extends RecyclerView.ViewHolder {

        public final Spinner spinner;

        public CountrySpinnerHolder(View itemView) {
            super(itemView);
            spinner = itemView.findViewById(R.id.country_spinner);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    // The position is used as an index into regions, so the spinner must list
                    // regions in that same order.
                    selectedRegion = position;
                    Geo region = regions.get(position);
                    regionListener.onRegionSelected(region.getRegionCode());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Copies the groups into the adapter's own list, sorts each group's denominations in place on
     * the shared group objects, then rebuilds rows; a pending progress row is shown by this
     * rebuild and then dropped.
     */
    public void setPayoutGroups(ArrayList<PayoutOptionsGroup> groups) {
        this.payoutGroups.clear();
        this.payoutGroups.addAll(groups);
        sortDenominations(payoutGroups);

        rebuildRows();
    }

    // Current region first, then the rest by name, with EU and then WW at the end
    public final void sortRegions(ArrayList<Geo> regions, final String currentRegionName) {
        // Name checks run first, so a current region with code WW or EU still goes first; with
        // current France, the list WW, Germany, EU, France, Austria sorts to France, Austria,
        // Germany, EU, WW. Matching the current name ignores case, but the final name order is
        // case-sensitive.
        Collections.sort(regions, (r1, r2) -> {
            String r1Name = r1.getRegionName();
            String r2Name = r2.getRegionName();
            String r1Code = r1.getRegionCode();
            String r2Code = r2.getRegionCode();

            if (r1Name.equalsIgnoreCase(currentRegionName) && !r2Name.equalsIgnoreCase(currentRegionName)) {
                return -1;
            }
            if (!r1Name.equalsIgnoreCase(currentRegionName) && r2Name.equalsIgnoreCase(currentRegionName)) {
                return 1;
            }
            if (r1Code.equalsIgnoreCase("WW") && !r2Code.equalsIgnoreCase("WW")) {
                return 1;
            }
            if (!r1Code.equalsIgnoreCase("WW") && r2Code.equalsIgnoreCase("WW")) {
                return -1;
            }
            if (r1Code.equalsIgnoreCase("EU") && !r2Code.equalsIgnoreCase("EU")) {
                return 1;
            }
            if (!r1Code.equalsIgnoreCase("EU") && r2Code.equalsIgnoreCase("EU")) {
                return -1;
            }

            return r1Name.compareTo(r2Name);
        });

    }

    public final void sortDenominations(ArrayList<PayoutOptionsGroup> payoutGroups) {
        for (PayoutOptionsGroup payoutGroup : payoutGroups) {
            // Ascending by coin amount, which formatCoinsRange depends on for its first-to-last
            // range.
            Collections.sort(payoutGroup.getDenominations(), (d1, d2) -> {
                long amount1 = d1.getCoinsAmount();
                long amount2 = d2.getCoinsAmount();
                if (amount1 == amount2) {
                    return 0;
                } else if (amount1 < amount2) {
                    return -1;
                }

                return 1;
            });
        }
    }

    /**
     * Sorts the given list in place and keeps that same list, so the caller's list is reordered
     * too; rows are not rebuilt here, so the new disclaimer shows when the footer is next bound.
     */
    public void setRegions(ArrayList<Geo> regions, Geo geo, String disclaimer) {
        this.regions = regions;
        sortRegions(regions, geo.getRegionName());
        this.disclaimer = disclaimer;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is a RowType ordinal from getItemViewType.
        switch (PayoutAdapter.RowType.values()[viewType]) {
            case HELP:
                view = inflater.inflate(R.layout.status_help_header, parent, false);
                holder = new StatusAdapter.StatusHelpHolder(view);
                break;
            case COUNTRY_SELECTOR:
                view = inflater.inflate(R.layout.redeem_header, parent, false);
                holder = new PayoutAdapter.CountrySpinnerHolder(view);
                // The spinner adapter gets the regions list held at creation time, and the
                // listener's positions index into that order.
                RegionSpinnerAdapter adapter = new RegionSpinnerAdapter(fragment.getActivity(), regions);
                ((PayoutAdapter.CountrySpinnerHolder) holder).spinner.setAdapter(adapter);
                break;
            case ITEM:
                view = inflater.inflate(R.layout.redeem_item, parent, false);
                holder = new PayoutAdapter.PayoutHolder(view);
                break;
            case PROGRESSBAR:
                view = inflater.inflate(R.layout.progressbar_item, parent, false);
                holder = new PayoutAdapter.ProgressHolder(view);
                break;
            case DISCLAIMER:
                view = inflater.inflate(R.layout.redeem_footer, parent, false);
                holder = new PayoutAdapter.FooterHolder(view);
                break;
            default:
                throw new AssertionError("ViewType is expected here!");
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AdapterRow row = rows.get(position);
        switch ((RowType) row.getType()) {
            case HELP:
                StatusAdapter.StatusHelpHolder helpHolder = (StatusAdapter.StatusHelpHolder) holder;
                helpHolder.bind(presenter);
                break;
            case COUNTRY_SELECTOR:
                PayoutAdapter.CountrySpinnerHolder spinnerHolder = (PayoutAdapter.CountrySpinnerHolder) holder;
                // Restores the stored pick whenever a recycled or rebuilt selector row is bound.
                spinnerHolder.spinner.setSelection(selectedRegion);
                break;
            case ITEM:
                final PayoutOptionsGroup group = (PayoutOptionsGroup) row.getData();
                if (group != null) {
                    PayoutHolder itemHolder = (PayoutHolder) holder;
                    itemHolder.title.setText(group.getOption().getName());
                    itemHolder.coinsRange.setText(formatCoinsRange(group.getDenominations()));
                    ViewUtils.setViewEnabled(itemHolder.itemView, group.getOption().isSupported());

                    final String url = group.getOption().getIcon();
                    // Shows the default icon while loading and the loading-spinner drawable if the
                    // load fails.
                    ImageLoader.get()
                        .loadUrl(url)
                        .placeholder(R.drawable.ic_default_icon)
                        .error(R.drawable.redeem_image_loading_spinner)
                        .into(itemHolder.icon);

                    // clickListener is read at click time, so replacing it or setting it null
                    // takes effect without rebinding.
                    itemHolder.container.setOnClickListener(view -> {
                        if (clickListener != null) {
                            clickListener.onGroupClicked(group);
                        }
                    });
                }
                break;
            case PROGRESSBAR:
                // The progress row needs no data.
                break;
            case DISCLAIMER:
                FooterHolder footerHolder = (FooterHolder) holder;
                // Null and empty disclaimers both hide the label; the text view is only set when
                // there is text.
                if (disclaimer != null && !disclaimer.isEmpty()) {
                    footerHolder.disclaimerText.setText(disclaimer);
                    footerHolder.disclaimerLabel.setVisibility(View.VISIBLE);
                } else {
                    footerHolder.disclaimerLabel.setVisibility(View.GONE);
                }
                break;
            default:
                throw new AssertionError("ViewType is expected here!");
        }
    }
}
