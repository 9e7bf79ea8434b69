/*
 * Adapter for the top-picks list, built on EarnListAdapter. Sections hold ready-made rows; flatten
 * concatenates their items in section order into the single list the base adapter indexes, both at
 * construction and on updateItems. View types are ItemType ordinals: onCreateViewHolder inflates a
 * layout for each, and onBindViewHolder binds headers here and hands every other row to the base
 * adapter's bind methods. start and stop only delegate to the base adapter's timers.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.EarnCategory;

import java.util.ArrayList;

/**
 * The top-picks list: every section's items one after another, each category led by its header
 * row, whose "more" shows when the category has more than it shows. Rows are built and bound by
 * EarnListAdapter. A category's page lists its offers through it too.
 */
public class TopPicksAdapter extends EarnListAdapter {
    public enum SectionType {
        CATEGORY, PLAY_TIME
    }

    /**
     * A category's rows; a playtime section has no category.
     */
    public static class Section {
        public final SectionType type;
        public final EarnCategory category;
        /**
         * Raw list filled by whoever builds the section; flatten copies its elements as they are,
         * so they must already be the row objects the base adapter binds, header rows included.
         */
        public final ArrayList items = new ArrayList();

        public Section(SectionType type, EarnCategory category) {
            this.type = type;
            this.category = category;
        }

        public SectionType getType() {
            return type;
        }

        public EarnCategory getCategory() {
            return category;
        }

        public ArrayList getItems() {
            return items;
        }
    }

    public TopPicksAdapter(ArrayList<Section> sections, Activity activity) {
        super(flatten(sections), activity);
    }

    /**
     * Order is kept: sections A with 2 rows and B with 3 rows give A1, A2, B1, B2, B3. An empty
     * section adds nothing.
     */
    public static ArrayList flatten(ArrayList<Section> sections) {
        ArrayList rows = new ArrayList();
        for (Section section : sections) {
            rows.addAll(section.getItems());
        }
        return rows;
    }

    /**
     * Rebinds every row as well: a category's "more" is set on the category itself, so the diff
     * sees no change in its header.
     */
    public void updateItems(ArrayList<Section> sections) {
        setItems(flatten(sections));
        notifyDataSetChanged();
    }

    /**
     * Pair this with stop; both only delegate to the base adapter's timers.
     */
    public void start() {
        startTimers();
    }

    public void stop() {
        stopTimers();
    }

    @Override
    public boolean isSortByOffer() {
        return false;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is an ItemType ordinal, so ItemType's order must match what getItemViewType
        // returns. A value outside its range throws ArrayIndexOutOfBoundsException before the
        // switch.
        switch (ItemType.values()[viewType]) {
            case HEADER:
                return new HeaderViewHolder(inflater.inflate(R.layout.top_picks_header, parent, false));
            case EARN_OPTION:
                return new EarnOptionViewHolder(inflater.inflate(R.layout.earn_option_item, parent, false));
            case NATIVE_OFFER:
                return new OfferViewHolder(inflater.inflate(R.layout.base_fragment_native_offer_item, parent, false));
            case PLAYTIME_OFFERS:
                return new OpenOptionViewHolder(inflater.inflate(R.layout.open_option_item, parent, false));
            case PROGRESS:
                return new ProgressViewHolder(inflater.inflate(R.layout.progressbar_item, parent, false));
            default:
                throw new AssertionError("ViewType is expected here!");
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (ItemType.values()[getItemViewType(position)]) {
            case HEADER:
                // A HEADER row is an AdapterRow whose data is the EarnCategory; any other data
                // fails this cast. The click listener's casts to MainActivity and OffersHost run
                // only when "more" is tapped.
                EarnCategory category = (EarnCategory) ((AdapterRow) items.get(position)).getData();
                ((HeaderViewHolder) holder).bind(category);
                // "more" opens the category's page on the tabbed home
                ((HeaderViewHolder) holder).moreView.setOnClickListener(view ->
                        ((OffersHost) ((MainActivity) activity).getHomeFragment()).openCategory(category.getId()));
                break;
            case EARN_OPTION:
                // Non-header rows go to the base adapter's bind helpers, with the holder cast to
                // the type that onCreateViewHolder made for that view type.
                bindEarnOption((EarnOptionViewHolder) holder, position);
                break;
            case NATIVE_OFFER:
                bindOffer((OfferViewHolder) holder, position);
                break;
            case PLAYTIME_OFFERS:
                bindOpenOption((OpenOptionViewHolder) holder, position);
                break;
            case PROGRESS:
                // The progress row is bound without a position.
                bindProgress((ProgressViewHolder) holder);
                break;
            default:
                throw new AssertionError("ViewType is expected here!");
        }
    }

    /**
     * Views come from top_picks_header. The title and "more" share one colour chosen by category
     * id, and the row background uses a second per-id colour.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView moreView;

        public HeaderViewHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.textViewSectionTitle);
            moreView = view.findViewById(R.id.textViewSectionMore);
        }

        public void bind(EarnCategory category) {
            titleView.setText(category.getName());
            ViewUtils.setTextColor(titleView, AppUtils.getSectionTitleResId(category.getId()));
            // GONE takes no space, so the header has no gap when the category reports no more
            // options.
            moreView.setVisibility(category.hasMoreOptions() ? View.VISIBLE : View.GONE);
            ViewUtils.setTextColor(moreView, AppUtils.getSectionTitleResId(category.getId()));
            itemView.setBackgroundColor(ColorHelper.resolveColor(itemView.getContext(), AppUtils.getSectionHeaderResId(category.getId())));
        }
    }
}
