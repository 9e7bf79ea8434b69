/*
 * Shows a referrals list in a RecyclerView: a header with the current user's referral count and
 * earnings, one row per referral, and an optional loading row at the end. Each change rebuilds the
 * full row list from the referrals, diffs it against the current rows and dispatches only the
 * differences. The row type's enum ordinal doubles as the view type, so binding and view creation
 * both switch on ordinals 0, 1 and 2.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.FriendsReferral;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class ReferralsAdapter extends RecyclerView.Adapter {
    public static final String TAG = "IX";
    public final Activity activity;
    /**
     * One-shot flag: the next rebuild adds a progress row and clears it, so any later rebuild
     * drops that row.
     */
    public boolean pendingProgress;
    public List referrals;
    /**
     * What the adapter currently shows; it changes only in rebuildRows, after the diff is
     * computed.
     */
    public final ArrayList rows;

    /**
     * Order matters: HEADER, ITEM and PROGRESS have ordinals 0, 1 and 2, which onBindViewHolder
     * and onCreateViewHolder test directly, so reordering them changes which holder a row gets.
     */
    public enum RowType {
        HEADER,
        ITEM,
        PROGRESS;
        
        public static RowType[] allTypes() {
            // Returns a new array on each call.
            return new RowType[]{HEADER, ITEM, PROGRESS};
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView earningText;
        public final TextView referredText;

        public HeaderViewHolder(View view) {
            super(view);
            this.earningText = view.findViewById(R.id.textViewReferralEarning);
            this.referredText = view.findViewById(R.id.textViewReferredFriend);
        }

        public static TextView getReferredText(HeaderViewHolder headerViewHolder) {
            return headerViewHolder.referredText;
        }

        public static TextView getEarningText(HeaderViewHolder headerViewHolder) {
            return headerViewHolder.earningText;
        }
    }

    public static class ReferralViewHolder extends RecyclerView.ViewHolder {
        public final ImageView alertIcon;
        public final TextView coinsText;
        public final TextView nameText;
        public final AppCompatImageView pictureView;

        public ReferralViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.textViewEarningUserName);
            this.alertIcon = view.findViewById(R.id.imageViewAlert);
            this.pictureView = view.findViewById(R.id.imageViewUserPic);
            this.coinsText = view.findViewById(R.id.textViewTotalCoins);
        }

        public static TextView getNameText(ReferralViewHolder referralViewHolder) {
            return referralViewHolder.nameText;
        }

        public static AppCompatImageView getPictureView(ReferralViewHolder referralViewHolder) {
            return referralViewHolder.pictureView;
        }

        public static TextView getCoinsText(ReferralViewHolder referralViewHolder) {
            return referralViewHolder.coinsText;
        }

        public static ImageView getAlertIcon(ReferralViewHolder referralViewHolder) {
            return referralViewHolder.alertIcon;
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            this.progressBar = view.findViewById(R.id.progressBar);
        }
    }

    public ReferralsAdapter(List list, Activity activity) {
        this.referrals = list;
        this.activity = activity;
        this.rows = new ArrayList();
    }

    private void rebuildRows() {
        ArrayList newRows = new ArrayList();
        // The header is always first and takes the user at rebuild time; a null user leaves the
        // header views unbound.
        newRows.add(new AdapterRow(RowType.HEADER, AppData.getInstance().getUser()));
        for (Object referral : this.referrals) {
            newRows.add(new AdapterRow(RowType.ITEM, (FriendsReferral) referral));
        }
        // With two referrals and progress pending, the rows are header, two items and progress,
        // four in all; the next rebuild yields three, and the diff removes the progress row.
        if (this.pendingProgress) {
            this.pendingProgress = false;
            newRows.add(new AdapterRow(RowType.PROGRESS));
        }
        // The diff must be computed while rows still holds the old list, and updates are
        // dispatched only after rows holds the new one, so the notifications match what
        // getItemCount and onBindViewHolder then see.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RowDiffCallback(this.rows, newRows));
        this.rows.clear();
        this.rows.addAll(newRows);
        diffResult.dispatchUpdatesTo(this);
    }

    public void showProgress() {
        this.pendingProgress = true;
        rebuildRows();
    }

    public void setReferrals(List list) {
        this.referrals = list;
        rebuildRows();
    }

    public final void showTooltip(ImageView imageView) {
        // Fills the message with three config integers in order: invite coins amount, commission
        // percentage, minimum referrals award; the tooltip anchors below the tapped icon.
        Tooltips.create(this.activity, new Tooltips.Builder(101).anchorTo(imageView, Tooltips.Position.BOTTOM).setTimings(new Tooltips.Options().setClickable(true, false).setOutside(true, false), 4000L).setShowDelay(100L).setHideDelay(200L).setText(String.format(AppContext.get().getString(R.string.rewards_list2_message), Integer.valueOf(ConfigManager.getInstance().getInviteFriendCoinsAmount()), Integer.valueOf(ConfigManager.getInstance().getCommissionPercentage()), Integer.valueOf(ConfigManager.getInstance().getReferralsAwardMin()))).setWidth(800).setAnimated(true).setStyle(R.style.ToolTipLayoutCustomStyle).setArrow(false).build()).show();
    }

    public void refresh() {
        rebuildRows();
    }

    @Override
    public int getItemCount() {
        // Counts the header and any progress row as well as referrals, so it is zero before the
        // first rebuild and at least one after.
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The enum ordinal serves as the view type.
        return ((AdapterRow) this.rows.get(position)).getType().ordinal();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdapterRow adapterRow = (AdapterRow) this.rows.get(position);
        int ordinal = adapterRow.getType().ordinal();
        if (ordinal == 0) {
            User user = (User) adapterRow.getData();
            // A null user skips binding, so a recycled header keeps its earlier text.
            if (user != null) {
                HeaderViewHolder.getReferredText((HeaderViewHolder) holder).setText(String.valueOf(user.getReferralsCount()));
                HeaderViewHolder.getEarningText((HeaderViewHolder) holder).setText(AppUtils.formatAmount(user.getReferralsCoinsTotal()));
                AppLog.info(TAG, "User : " + user);
            }
        } else if (ordinal == 1) {
            ReferralViewHolder referralViewHolder = (ReferralViewHolder) holder;
            FriendsReferral friendsReferral = (FriendsReferral) adapterRow.getData();
            ReferralViewHolder.getNameText(referralViewHolder).setText(friendsReferral.getName());
            AppUtils.loadProfileImage(this.activity, friendsReferral.getPicture(), friendsReferral.getId(), ReferralViewHolder.getPictureView(referralViewHolder));
            ReferralViewHolder.getCoinsText(referralViewHolder).setText(AppUtils.formatAmount(friendsReferral.getReferrerCoinsTotal()));
            // The alert icon is VISIBLE only when the referrer earned exactly zero coins, and GONE
            // otherwise.
            ReferralViewHolder.getAlertIcon(referralViewHolder).setVisibility(friendsReferral.getReferrerCoinsTotal() == 0.0d ? View.VISIBLE : View.GONE);
            // A new listener is set on every bind, replacing the one from the view's previous row.
            ReferralViewHolder.getAlertIcon(referralViewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReferralsAdapter.this.showTooltip((ImageView) view);
                }
            });
        } else if (ordinal == 2) {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        } else {
            // Reached only if a view type outside the three ordinals is bound.
            throw new AssertionError("ViewType is expected here!");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Indexing values() with viewType gives back the same number; a value outside 0 to 2
        // throws ArrayIndexOutOfBoundsException here, before the AssertionError below.
        int ordinal = RowType.values()[viewType].ordinal();
        if (ordinal == 0) {
            // attachToRoot is false because RecyclerView attaches the holder's view itself.
            return new HeaderViewHolder(inflater.inflate(R.layout.my_referrals_header, viewGroup, false));
        }
        if (ordinal == 1) {
            return new ReferralViewHolder(inflater.inflate(R.layout.my_referrals_list_item, viewGroup, false));
        }
        if (ordinal == 2) {
            return new ProgressViewHolder(inflater.inflate(R.layout.progressbar_item, viewGroup, false));
        }
        throw new AssertionError("ViewType is expected here!");
    }
}
