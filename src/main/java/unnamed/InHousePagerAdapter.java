/*
 * Shows the in-house tasks as pages of a RecyclerView; each bound page gets the task's name,
 * description, offer icon and a click listener. A click only does something when the adapter's
 * context is MainActivity. It then looks up both the handler the activity's OfferwallManager keeps
 * for the task id and the earn option OfferwallRegistry holds for that id, and the handler runs
 * only when both are found.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.InHouseTask;

import java.util.ArrayList;

/**
 * One page per in-house task in the offers feed. A tap runs the handler OfferwallManager keeps
 * for the task's id.
 */
public class InHousePagerAdapter extends RecyclerView.Adapter<InHousePagerAdapter.ViewHolder> {
    public final Context context;
    public ArrayList tasks;

    public InHousePagerAdapter(Context context, ArrayList tasks) {
        this.context = context;
        this.tasks = tasks;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws every page, since any part of the
     * list may differ.
     */
    public void setTasks(ArrayList tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.offers_feed_in_house_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Every element must be an InHouseTask; an element of any other type fails this cast when
        // its page is bound.
        InHouseTask task = (InHouseTask) tasks.get(position);
        holder.titleView.setText(task.getName());
        holder.descriptionView.setText(task.getDescription());
        // The offer's title and icon are filled in from the task id as a string, e.g. 42 becomes
        // "42".
        AppUtils.bindOfferByCode(holder.titleView, holder.iconView, String.valueOf(task.getId()));
        holder.itemView.setOnClickListener(v -> {
            // In any other host context a tap does nothing.
            if (!(context instanceof MainActivity)) {
                return;
            }
            InHouseTaskHandler handler = ((MainActivity) context).getOfferwallManager().getHandlers().get(task.getId());
            EarnOption option = OfferwallRegistry.findEarnOption(task.getId());
            // If either the handler or the earn option is missing, the tap is dropped without
            // notice.
            if (handler != null && option != null) {
                handler.handle(option);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final ImageView iconView;

        public ViewHolder(View view) {
            super(view);
            // The views are found once per holder, so binding does no lookups.
            titleView = view.findViewById(R.id.textViewOfferTitle);
            descriptionView = view.findViewById(R.id.textViewOfferDescription);
            iconView = view.findViewById(R.id.imagViewMIcon);
        }
    }
}
