/*
 * Binds LeaderboardResponse entries, held in the adapter's own list, to leaderboard_item rows.
 * setEntries replaces the whole list and redraws every row, and onBindViewHolder fills in the
 * rank, the name and the formatted coins. Bold or normal is set on every bind because a recycled
 * holder keeps the style of the row it showed before.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.responses.LeaderboardResponse;

import java.util.ArrayList;

/**
 * Leaderboard rows: rank, first name and coins; the signed-in user's row is in bold.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.EntryHolder> {
    /**
     * Filled by copying in setEntries, so later changes to the caller's list don't reach the
     * adapter.
     */
    private final ArrayList<LeaderboardResponse.Entry> entries = new ArrayList<>();

    public static class EntryHolder extends RecyclerView.ViewHolder {
        public final TextView rank;
        public final TextView name;
        public final TextView coins;

        public EntryHolder(View view) {
            super(view);
            rank = view.findViewById(R.id.textViewRank);
            name = view.findViewById(R.id.textViewTitle);
            coins = view.findViewById(R.id.textViewCoinsAmount);
        }
    }

    public void setEntries(ArrayList<LeaderboardResponse.Entry> list) {
        entries.clear();
        // A null list simply empties the leaderboard.
        if (list != null) {
            entries.addAll(list);
        }
        // A full refresh, since the new list can differ in any row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }

    @Override
    public EntryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EntryHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EntryHolder holder, int position) {
        LeaderboardResponse.Entry entry = entries.get(position);
        holder.rank.setText(String.valueOf(entry.getRank()));
        holder.name.setText(entry.getFirstName());
        holder.coins.setText(AppUtils.formatAmount(entry.getCoins()));
        int style = entry.isMe() ? Typeface.BOLD : Typeface.NORMAL;
        holder.name.setTypeface(null, style);
        holder.coins.setTypeface(null, style);
    }
}
