/*
 * Turns a list of home-screen items into typed RecyclerView rows and binds each row kind to its
 * views. The constructor, setItems and showProgress each call rebuildItems, which maps source
 * items to AdapterRow entries, diffs them against the current rows and dispatches the changes;
 * getItemCount and getItemViewType read that row list. Earn-option rows set their availability
 * message and enabled state, register countdowns with a shared CountdownTextManager and send
 * clicks to handlers fetched from the MainActivity, while offer rows open a details dialog.
 * Subclasses supply isSortByOffer, and the countdowns are started by startTimers and paused by
 * stopTimers or on detach.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.activity.MainActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AvailabilityInfo;
import com.melrolor.rewardscore.models.EarnCategory;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.Offer;
import com.melrolor.rewardscore.models.RewardRating;
import com.melrolor.rewardscore.models.TabbedHomeItem;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class EarnListAdapter extends RecyclerView.Adapter {
    public Activity activity;
    /**
     * Rows currently shown, as AdapterRow entries; rebuildItems clears and refills this same list
     * instance after computing the diff against it.
     */
    public ArrayList items;
    /**
     * Tag passed when showing the offer details dialog in showOfferDialog.
     */
    public final static String TAG = "CA0";
    /**
     * One-shot flag: the next rebuildItems appends a PROGRESS row and clears the flag, so any
     * later rebuild drops that row again.
     */
    public boolean progressPending;
    /**
     * Set when the adapter is attached to a RecyclerView and null until then.
     */
    public RecyclerView recyclerView;
    /**
     * Input list of TabbedHomeItem objects that rebuildItems turns into rows.
     */
    public ArrayList sourceItems;
    /**
     * Collects the countdowns registered while binding earn options; startTimers and cancelTimers
     * start and pause it.
     */
    public CountdownTextManager countdownManager;

    public EarnListAdapter(ArrayList items, Activity activity) {
        // Copies the given list, so later changes by the caller do not alter the source; setItems,
        // by contrast, keeps the list it is given.
        this.sourceItems = new ArrayList(items);
        this.activity = activity;
        this.items = new ArrayList();
        countdownManager = new CountdownTextManager();
        // Rows are built here, before any subclass constructor body runs, so the subclass
        // isSortByOffer is called at that point and must not depend on fields that body sets.
        rebuildItems();
    }

    /**
     * Looks up the earn-option row views once per inflated view; an id missing from the layout
     * leaves its field null.
     */
    public static class EarnOptionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView messageText;
        public TextView descriptionText;
        public RelativeLayout rowLayout;
        public RelativeLayout coinsLayout;
        public ImageView iconImage;
        public TextView coinsText;
        public TextView progressText;
        public LinearLayout coinsParent;
        public ProgressBar inviteProgressBar;
        public TextView rewardRatingText;
        public View disabledView;

        public EarnOptionViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.textViewOfferTitle);
            messageText = view.findViewById(R.id.messageTextView);
            descriptionText = view.findViewById(R.id.textViewOfferDescription);
            rowLayout = view.findViewById(R.id.rowItemLayout);
            coinsLayout = view.findViewById(R.id.nativeOfferCoinsLayout);
            iconImage = view.findViewById(R.id.imagViewMIcon);
            coinsText = view.findViewById(R.id.textViewNativeOfferCoins);
            progressText = view.findViewById(R.id.progress);
            coinsParent = view.findViewById(R.id.coinsParent);
            inviteProgressBar = view.findViewById(R.id.inviteProgressBar);
            rewardRatingText = view.findViewById(R.id.tv_reward_rating);
            disabledView = view.findViewById(R.id.disabledView);
        }
    }

    /**
     * Views of a native offer row, filled by bindOffer.
     */
    public static class OfferViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descriptionText;
        public ImageView iconImage;
        public RelativeLayout coinsLayout;
        public TextView coinsText;
        public RelativeLayout rowLayout;

        public OfferViewHolder(View view) {
            super(view);
            rowLayout = view.findViewById(R.id.rowItemLayout);
            titleText = view.findViewById(R.id.textViewOfferTitle);
            descriptionText = view.findViewById(R.id.textViewOfferDescription);
            iconImage = view.findViewById(R.id.imagViewMIcon);
            coinsLayout = view.findViewById(R.id.nativeOfferCoinsLayout);
            coinsText = view.findViewById(R.id.textViewNativeOfferCoins);
        }
    }

    /**
     * itemView is the same view passed to super, so these lookups find the same views as in the
     * other holders.
     */
    public static class OpenOptionViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public TextView descriptionText;
        public ImageView iconImage;
        public Button openButton;
        public TextView rewardRatingText;

        public OpenOptionViewHolder(View view) {
            super(view);
            titleText = itemView.findViewById(R.id.textViewOfferTitle);
            descriptionText = itemView.findViewById(R.id.textViewOfferDescription);
            iconImage = itemView.findViewById(R.id.imagViewMIcon);
            openButton = itemView.findViewById(R.id.btn_open);
            rewardRatingText = itemView.findViewById(R.id.tv_reward_rating);
        }
    }

    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.progressBar);
        }
    }

    /**
     * bindEarnOption uses this for expired, not-yet-started and unavailable options.
     */
    public static void disableLayout(RelativeLayout layout) {
        ViewUtils.setViewEnabled(layout, false);
    }

    public static void enableLayout(RelativeLayout layout) {
        ViewUtils.setViewEnabled(layout, true);
    }

    /**
     * colorId is resolved as a drawable resource through the application context, not the
     * activity.
     */
    public static void setLayoutBackground(RelativeLayout layout, int colorId) {
        layout.setBackground(DrawableHelper.getDrawable(AppContext.getContext(), colorId));
    }

    /**
     * Requests a trailing loading row; the rebuild triggered here consumes the flag.
     */
    public void showProgress() {
        progressPending = true;
        rebuildItems();
    }

    /**
     * A null data object leaves the holder untouched, including views set by an earlier bind.
     */
    public void bindEarnOption(EarnOptionViewHolder holder, int position) {
        EarnOption earnOption = (EarnOption) ((AdapterRow) items.get(position)).getData();
        if (earnOption != null) {
            AppUtils.bindOfferIcon(holder.titleText, holder.iconImage, earnOption.getCategoryId(), earnOption.getId() + "", earnOption.getIcon());
            holder.titleText.setText(earnOption.getName());
            holder.descriptionText.setText(earnOption.getDescription());
            // The amount always gets a plus sign, e.g. 50 becomes "+50"; the block below hides it
            // when the amount is zero or negative.
            holder.coinsText.setText("+" + earnOption.getCoinsAmount());
            AvailabilityInfo availabilityInfo = earnOption.getAvailabilityInfo();
            if (earnOption.getCoinsAmount() > 0) {
                holder.coinsParent.setVisibility(View.VISIBLE);
            } else {
                holder.coinsParent.setVisibility(View.GONE);
            }
            setRatingText(earnOption.getRewardRating(), holder.rewardRatingText);

            // Binding option 1 also tries to schedule the daily reminder; scheduleNotification
            // needs a non-null availabilityInfo here.
            if (earnOption.getId() == 1) {
                scheduleNotification(availabilityInfo);
            }

            // only these options show a completion progress, and only with availability info
            if ((earnOption.getId() == 31 || earnOption.getId() == 98) && availabilityInfo != null) {
                holder.inviteProgressBar.setVisibility(View.VISIBLE);
                String progressText = availabilityInfo.getCompletionProgress() + "/" + availabilityInfo.getCompletionGoal();
                // Integer percentage for the bar, e.g. progress 3 of goal 10 gives 300 / 10 = 30;
                // division truncates, so 2 of 3 gives 66.
                int percent = (availabilityInfo.getCompletionProgress() * 100) / availabilityInfo.getCompletionGoal();
                holder.inviteProgressBar.setProgress(percent);
                holder.progressText.setText(progressText);
                holder.progressText.setVisibility(View.VISIBLE);
                AppUtils.setDrawableColor(holder.progressText.getBackground(), OfferResources.offerIconBasicCategory);
            } else {
                holder.progressText.setVisibility(View.GONE);
                holder.inviteProgressBar.setVisibility(View.GONE);
            }
            // Set when a branch below shows a message; if none does, the message view is hidden so
            // a recycled row does not keep old text.
            boolean toShowExpTime = false;
            // A recycled holder may come disabled by an earlier option; the checks below disable it
            // again where this option needs it.
            enableLayout(holder.rowLayout);
            if (availabilityInfo != null) {
                // A countdown is registered only when formatCountdown returns text; an empty
                // result leaves the message hidden.
                if (!availabilityInfo.isExpired() && earnOption.showExpireTime()) {
                    long expireAt = availabilityInfo.getExpiresAt();
                    String txt = AppUtils.formatCountdown(expireAt);
                    if (!txt.isEmpty()) {
                        holder.messageText.setVisibility(View.VISIBLE);
                        countdownManager.addCountdown(earnOption.getId(), expireAt, holder.messageText, R.string.expires_in);
                        toShowExpTime = true;
                    }
                }
                // Expired options that are still listed are disabled and get a fixed label instead
                // of a countdown.
                if (availabilityInfo.isExpired() && earnOption.includeIfExpired()) {
                    disableLayout(holder.rowLayout);
                    holder.messageText.setVisibility(View.VISIBLE);
                    holder.messageText.setText(R.string.expired);
                    toShowExpTime = true;
                }
                // Options that have not started count down to their start and stay disabled unless
                // the final check re-enables them.
                if (!availabilityInfo.isStarted() && earnOption.showStartTime()) {
                    long startAt = availabilityInfo.getStartsAt();
                    String txt = AppUtils.formatCountdown(startAt);
                    if (!txt.isEmpty()) {
                        disableLayout(holder.rowLayout);
                        holder.messageText.setVisibility(View.VISIBLE);
                        countdownManager.addCountdown(earnOption.getId(), startAt, holder.messageText, R.string.starts_in);
                        toShowExpTime = true;
                    }
                }
                // An unavailable option is disabled only when a countdown to getAvailableAt can be
                // formatted, and no message is shown for this case.
                if (!availabilityInfo.isAvailable()) {
                    long startAt = availabilityInfo.getAvailableAt();
                    String txt = AppUtils.formatCountdown(startAt);
                    if (!txt.isEmpty()) {
                        disableLayout(holder.rowLayout);
                    }
                }
                // This check runs last, so an available, completable option is enabled even if an
                // earlier check disabled the row.
                if (availabilityInfo.isAvailable() && availabilityInfo.canComplete()) {
                    enableLayout(holder.rowLayout);
                }
            }
            if (!toShowExpTime) {
                holder.messageText.setVisibility(View.GONE);
            }
            // In-house tasks go to the offerwall manager handler for the option id, server-based
            // ones to ServerTaskLauncher, and the rest to the third-party handler; an id without a
            // handler makes the click do nothing.
            holder.itemView.setOnClickListener(view ->
            {
                if (earnOption.isInHouseTask()) {
                    InHouseTaskHandler inHouseTaskHandler = (InHouseTaskHandler) ((MainActivity) activity).getOfferwallManager().getHandlers().get(earnOption.getId());
                    if (inHouseTaskHandler != null)
                        inHouseTaskHandler.handle(earnOption);
                } else {
                    if (earnOption.isServerBased()) {
                        ServerTaskLauncher.launch(activity, earnOption);
                    } else {
                        EarnOptionHandler earnOptionHandler = (EarnOptionHandler) ((MainActivity) activity).getThirdPartyHelper().getHandlers().get(earnOption.getId());
                        if (earnOptionHandler != null) {
                            earnOptionHandler.handle(earnOption);
                        }
                    }
                }
            });
        }
    }

    /**
     * Binds a native offer and sets its click to open the details dialog.
     */
    public void bindOffer(OfferViewHolder holder, int position) {
        Offer offer = (Offer) ((AdapterRow) items.get(position)).getData();
        if (offer != null) {
            AppUtils.bindOfferIcon(holder.titleText, holder.iconImage, offer.getCategoryId(), offer.getId(), offer.getIcon());
            holder.titleText.setText(offer.getName());
            holder.descriptionText.setText(offer.getInstructions());
            // The coin amount is rounded before display, e.g. 12.5 becomes "+13".
            holder.coinsText.setText("+" + Math.round(offer.getCoinsAmount()));
            holder.coinsLayout.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(view -> showOfferDialog(offer));
            // Tracking runs on every bind, so a row scrolled out and back is passed to
            // OfferTracker again.
            OfferTracker.track(offer);
        }
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * View types are ItemType ordinals, e.g. EARN_OPTION is 1 and PROGRESS is 5, so reordering the
     * enum changes these values.
     */
    public int getItemViewType(int position) {
        return ((ItemType) ((AdapterRow) items.get(position)).getType()).ordinal();
    }

    /**
     * Both the button and the whole row run the third-party handler for the option id.
     */
    public void bindOpenOption(OpenOptionViewHolder holder, int position) {
        EarnOption option = (EarnOption) ((AdapterRow) items.get(position)).getData();
        if (option != null) {
            AppUtils.bindOfferIcon(holder.titleText, holder.iconImage, option.getCategoryId(), option.getId() + "", option.getIcon());
            holder.titleText.setText(option.getName());
            holder.descriptionText.setText(option.getDescription());
            setRatingText(option.getRewardRating(), holder.rewardRatingText);
            EarnOptionHandler earnOptionHandler = (EarnOptionHandler) ((MainActivity) activity).getThirdPartyHelper().getHandlers().get(option.getId());
            if (earnOptionHandler != null) {
                holder.openButton.setOnClickListener(view -> earnOptionHandler.handle(option));
                holder.itemView.setOnClickListener(view -> earnOptionHandler.handle(option));
            } else {
                // Listeners are cleared when no handler exists, so a recycled holder does not keep
                // an earlier option's action.
                holder.openButton.setOnClickListener(null);
                holder.itemView.setOnClickListener(null);
            }
        }
    }

    public void bindProgress(ProgressViewHolder holder) {
        // The progress row has no value to show, so the bar spins indeterminately.
        holder.progressBar.setIndeterminate(true);
    }

    public void stopTimers() {
        cancelTimers();
    }

    public void startTimers() {
        // The field is read once so the null check and the call use the same reference, since the
        // public field can be replaced.
        CountdownTextManager countdownText = countdownManager;
        if (countdownText != null) {
            countdownText.startTimer();
        }
    }

    public void cancelTimers() {
        CountdownTextManager countdownText = countdownManager;
        if (countdownText != null) {
            countdownText.pause();
        }
    }

    /**
     * Decides whether each category header is followed by a SORT_BY_OFFER row.
     */
    public abstract boolean isSortByOffer();

    /**
     * Stores the given list itself, not a copy, and rebuilds rows against the current ones.
     */
    public void setItems(ArrayList arrayList) {
        sourceItems = arrayList;
        rebuildItems();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Countdown updates are paused once no RecyclerView shows this adapter.
        stopTimers();
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Row kinds, whose ordinals serve as the view type values.
     */
    public enum ItemType {
        HEADER, EARN_OPTION, NATIVE_OFFER, PLAYTIME_OFFERS, SORT_BY_OFFER, PROGRESS;
    }

    public void scheduleNotification(AvailabilityInfo availabilityInfo) {
        boolean reset = false;
        boolean waitingForAvailability = false;
        long time;
        // When the option can be done now, the stored next check-in time is used, shifted by the
        // last sync time unless it was stored as local; with no stored time it is one day ahead,
        // e.g. now 1,000,000 ms and last sync 400,000 ms give 1,000,000 + 86,400,000 - 400,000 =
        // 87,000,000.
        if (availabilityInfo.isAvailable() && availabilityInfo.canComplete()) {
            time = SharedPreferenceManager.getNextCheckInTime();
            if (time > 0) {
                if (!SharedPreferenceManager.isLocalCheckInTime()) {
                    time -= SharedPreferenceManager.getLastSyncTime();
                }
            } else {
                time = AppUtils.currentTimeMillis() + 24 * 60 * 60 * 1000L - SharedPreferenceManager.getLastSyncTime();
                reset = true;
            }
        } else {
            // Otherwise the trigger is when the option becomes available; multiplying by 1000
            // reads getAvailableAt as seconds and converts it to milliseconds.
            time = availabilityInfo.getAvailableAt() * 1000L;
            reset = true;
            waitingForAvailability = true;
        }
        int notificationCount = SharedPreferenceManager.getOpenCount();

        // Scheduling happens once per AlarmScheduler.scheduled flag and only while fewer
        // than 7 notifications are counted, so binding option 1 again does not reschedule.
        if (!AlarmScheduler.scheduled && notificationCount < 7) {
            // Repeats every 24 hours (86,400,000 ms), starting at time.
            AlarmScheduler.scheduleRepeating(activity, time, 24 * 60 * 60 * 1000L, "everyday_notification", 103);
            // Only computed times are saved, so a time read back from preferences is not written
            // again.
            if (reset) {
                SharedPreferenceManager.setNextCheckInTime(time);
                SharedPreferenceManager.setWaitingForAvailability(waitingForAvailability);
            }
            AlarmScheduler.scheduled = true;
        }
    }

    public final void setRatingText(RewardRating rewardRating, TextView rating) {
        if (rating == null) {
            return;
        }
        // The view is hidden first, so a recycled view shows a rating only if this one enables it;
        // any rating other than high, medium or low stays hidden.
        rating.setVisibility(View.GONE);
        if (rewardRating == null || !rewardRating.isEnabled()) {
            return;
        }
        switch (rewardRating.getRating()) {
            case "high":
                rating.setText("$$$");
                rating.setVisibility(View.VISIBLE);
                break;
            case "medium":
                rating.setText("$$");
                rating.setVisibility(View.VISIBLE);
                break;
            case "low":
                rating.setText("$");
                rating.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public final void showOfferDialog(Offer offer) {
        // Only a MainActivity supplies the fragment manager here; any other activity shows no
        // dialog.
        if (activity instanceof MainActivity) {
            FragmentManager supportFragmentManager = ((MainActivity) activity)
                    .getSupportFragmentManager();
            OfferDetailsDialog.newInstance(offer).show(supportFragmentManager, TAG);
        }
    }

    public void rebuildItems() {
        ArrayList newItems = new ArrayList();
        Iterator it = sourceItems.iterator();
        while (it.hasNext()) {
            // Each element is cast to TabbedHomeItem; one that is not an EarnCategory, Offer or
            // EarnOption adds no row.
            TabbedHomeItem item = (TabbedHomeItem) it.next();
            // Example: a category, option 36 and an offer, with isSortByOffer true, give HEADER,
            // SORT_BY_OFFER, PLAYTIME_OFFERS, NATIVE_OFFER.
            if (item instanceof EarnCategory) {
                newItems.add(new AdapterRow(ItemType.HEADER, item));
                if (isSortByOffer()) {
                    newItems.add(new AdapterRow(ItemType.SORT_BY_OFFER, item));
                }
            } else if (item instanceof Offer) {
                newItems.add(new AdapterRow(ItemType.NATIVE_OFFER, item));
            } else if (item instanceof EarnOption) {
                // option 36 is shown as the playtime offers row
                if (((EarnOption) item).getId() == 36) {
                    newItems.add(new AdapterRow(ItemType.PLAYTIME_OFFERS, item));
                } else {
                    newItems.add(new AdapterRow(ItemType.EARN_OPTION, item));
                }
            }
        }
        if (progressPending) {
            progressPending = false;
            newItems.add(new AdapterRow(ItemType.PROGRESS));
        }
        // The diff runs before the list changes because RowDiffCallback compares the old rows
        // still in items with the new ones.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new RowDiffCallback(items, newItems));
        items.clear();
        items.addAll(newItems);
        // Updates are dispatched only after items holds the new rows, so the counts the
        // RecyclerView reads during dispatch match the diff.
        diffResult.dispatchUpdatesTo(this);
    }
}
