/*
 * RecyclerView adapter over a reward's action list: each row shows an action's name, and a tap
 * sends an ACTION_VIEW intent with the action's URL. The list is kept by reference, not copied, so
 * later changes to it appear only after the adapter is notified.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.PayoutData;

import java.util.ArrayList;

/**
 * The links of a delivered reward; a tap opens the link.
 */
public class RewardActionsAdapter extends RecyclerView.Adapter<RewardActionsAdapter.ActionHolder> {
    private final Context context;
    private final ArrayList<PayoutData.Reward.Action> actions;

    public RewardActionsAdapter(Context context, ArrayList<PayoutData.Reward.Action> actions) {
        this.context = context;
        this.actions = actions;
    }

    public static class ActionHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;

        public ActionHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.textViewTitle);
        }
    }

    @Override
    public int getItemCount() {
        return actions.size();
    }

    @Override
    public ActionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new ActionHolder(LayoutInflater.from(context).inflate(R.layout.reward_action_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ActionHolder holder, int position) {
        PayoutData.Reward.Action action = actions.get(position);
        holder.nameText.setText(action.getName());
        // A fresh listener is set on each bind, so a recycled row opens the URL of the action it
        // now shows rather than its previous one.
        holder.itemView.setOnClickListener(view -> {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(action.getUrl())));
            } catch (ActivityNotFoundException e) {
                // When no app can open the URL, the exception message is toasted and the tap
                // otherwise does nothing.
                ToastPresenter.showToast(context, e.getMessage());
            }
        });
    }
}
