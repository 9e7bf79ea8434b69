/*
 * RecyclerView adapter that lists a reward's credentials, one name and value per row. It asks the
 * reward for its credential list on every call instead of copying it, so the rows follow whatever
 * list the reward holds when the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.PayoutData;

/**
 * The credentials of a delivered reward, one name and value per row.
 */
public class RewardCredentialsAdapter extends RecyclerView.Adapter<RewardCredentialsAdapter.CredentialHolder> {
    private final Context context;
    private final PayoutData.Reward reward;

    public RewardCredentialsAdapter(Context context, PayoutData.Reward reward) {
        this.context = context;
        this.reward = reward;
    }

    public static class CredentialHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView valueText;

        public CredentialHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.textViewTitle);
            valueText = view.findViewById(R.id.textViewValue);
        }
    }

    @Override
    public int getItemCount() {
        // A null credential list counts as zero rows, so binding is never reached for it.
        return reward.getCredentials() == null ? 0 : reward.getCredentials().size();
    }

    @Override
    public CredentialHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        return new CredentialHolder(LayoutInflater.from(context).inflate(R.layout.reward_credential_item, parent, false));
    }

    @Override
    public void onBindViewHolder(CredentialHolder holder, int position) {
        // RecyclerView only binds positions below getItemCount, so here the list is non-null and
        // the index is in range.
        PayoutData.Reward.Credential credential = reward.getCredentials().get(position);
        holder.nameText.setText(credential.getName());
        holder.valueText.setText(credential.getValue());
    }
}
