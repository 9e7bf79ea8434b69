/*
 * Shows one payout request read from the launching Intent, where it arrives as a serialized
 * PayoutData under "payout". onCreate inflates the layout, bindViews caches the views into fields,
 * and loadIntentPayout sets up the toolbar and passes the payout to bindPayoutData. bindPayoutData
 * fills the header, dates, status, message and disclaimer, then the optional reward section. Most
 * optional blocks set visibility in both branches, so the outcome depends only on the payout
 * passed in. bindPayoutData reads only the fields that bindViews assigns, so bindViews must run
 * first.
 */
package com.melrolor.rewardscore.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.customviews.LinearLayoutManager;
import com.melrolor.rewardscore.models.PayoutData;
import com.melrolor.rewardscore.models.PayoutState;

import java.text.SimpleDateFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.StringResolver;
import unnamed.ImageLoader;
import unnamed.AppUtils;
import unnamed.RewardCredentialsAdapter;
import unnamed.RewardActionsAdapter;
import unnamed.NotificationText;
import unnamed.InstructionsDialogFragment;

public class RewardDetailsActivity extends BaseActivity {

    public Toolbar toolbar;
    public AppCompatImageView payoutImageView;
    public TextView titleTextView;
    public TextView currencyTextView;
    public TextView coinsAmountTextView;
    /**
     * Payout read from the Intent. It stays null when the extra is absent, and then no view is
     * filled.
     */
    public PayoutData payout;
    public TextView statusTextView;
    public TextView createdDateTextView;
    public TextView lastUpdatedDateTextView;
    public View lastUpdatedDateContainer;
    public View messageContainer;
    public TextView messageTextView;
    public View disclaimerContainer;
    public TextView disclaimerTextView;
    public TextView emailTextView;
    public RecyclerView rewardTypeRecyclerView;
    public TextView instructionsTextView;
    public AppCompatImageView rewardImageView;
    public View rewardActionsContainer;
    public View rewardCard;
    public View expiresContainer;
    public TextView expiresTextView;
    public TextView rewardMessageTextView;
    public View rewardMessageContainer;
    public RecyclerView rewardActionsRecyclerView;

    /**
     * Must run after bindViews, because setSupportActionBar uses the toolbar field that bindViews
     * assigns. getSupportActionBar() is dereferenced without a check, so it relies on that toolbar
     * having just been installed.
     */
    private void loadIntentPayout() {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        TextView toolbarTitle = this.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.reward_details));

        // A missing Intent or a missing extra skips binding, so the screen keeps the layout's
        // default text and visibility.
        if (this.getIntent() != null) {
            this.payout = (PayoutData) this.getIntent().getSerializableExtra("payout");
            if (this.payout != null) {
                this.bindPayoutData(this.payout);
            }
        }

    }

    /**
     * Looks up each view once. bindPayoutData reads these fields instead of calling findViewById,
     * so a view it needs must get a field here.
     */
    private void bindViews() {
        this.toolbar = this.findViewById(R.id.toolbar);
        this.payoutImageView = this.findViewById(R.id.payoutImageView);
        this.titleTextView = this.findViewById(R.id.textViewTitle);
        this.currencyTextView = this.findViewById(R.id.textViewCurrency);
        this.coinsAmountTextView = this.findViewById(R.id.textViewCoinsAmount);
        this.createdDateTextView = this.findViewById(R.id.createdDateTextView);
        this.lastUpdatedDateTextView = this.findViewById(R.id.lastUpdatedDateTextView);
        this.lastUpdatedDateContainer = this.findViewById(R.id.lastUpdatedDateContainer);
        this.emailTextView = this.findViewById(R.id.emailTextView);
        this.rewardTypeRecyclerView = this.findViewById(R.id.rewardTypeRecyclerView);
        this.instructionsTextView = this.findViewById(R.id.instructionsTextView);
        this.disclaimerTextView = this.findViewById(R.id.disclaimerTextView);
        this.statusTextView = this.findViewById(R.id.statusTextView);
        this.messageContainer = this.findViewById(R.id.messageContainer);
        this.messageTextView = this.findViewById(R.id.messageTextView);
        this.disclaimerContainer = this.findViewById(R.id.disclaimerContainer);
        this.rewardMessageTextView = this.findViewById(R.id.rewardMessageTextView);
        this.rewardMessageContainer = this.findViewById(R.id.rewardMessageContainer);
        this.expiresTextView = this.findViewById(R.id.expiresTextView);
        this.expiresContainer = this.findViewById(R.id.expiresContainer);
        this.rewardImageView = this.findViewById(R.id.rewardImageview);
        this.rewardCard = this.findViewById(R.id.rewardCard);
        this.rewardActionsContainer = this.findViewById(R.id.rewardActionsContainer);
        this.rewardActionsRecyclerView = this.findViewById(R.id.rewardActionsRecyclerview);
    }

    /**
     * getPayoutOption() and getMessage() are dereferenced without null checks, so both must be
     * non-null. The method is public and can be called again with another payout. Text colors,
     * though, are set only for particular states and are not reset for others.
     */
    public final void bindPayoutData(PayoutData payout) {

        this.titleTextView.setText(payout.getPayoutOption().getName());
        this.emailTextView.setText(payout.getEmailInput());
        this.coinsAmountTextView.setText(AppUtils.formatThousands(payout.getCoinsAmount()));
        this.currencyTextView.setText(NotificationText.formatCurrencyAmount(payout.getCurrency(), payout.getCurrencyAmount()));

        // Load payout option image
        AppUtils.bindPayoutIcon(payout, this.payoutImageView);

        // Get creation date from state 1
        if (payout.getStates() != null) {
            // Each state with code 1 writes the created date. If several exist, the last one in
            // list order wins. If none exist, the view keeps its previous text.
            for (PayoutState state : payout.getStates()) {
                if (state.getState() == 1) {
                    AppUtils.setRelativeTime(this.createdDateTextView, state.getCreatedAt());
                }
            }
        }

        // With no current state, the status text and color are left as they are and only the
        // last-updated row is hidden.
        PayoutState currentState = payout.getCurrentState();
        if (currentState != null) {
            this.statusTextView.setText(currentState.getStateName());


            // Set state color
            switch (currentState.getState()) {
                // State 3 gets colorSuccess and states 4 or 5 get status_failed. Any other code
                // keeps the text color the view already has.
                case 3:
                    this.statusTextView.setTextColor(StringResolver.getColor(R.color.colorSuccess));
                    break;

                case 4:
                case 5:
                    this.statusTextView.setTextColor(StringResolver.getColor(R.color.status_failed));
                    break;
            }

            // Get Last Updated Date
            if (currentState.getState() != 1) {
                // Runs only when the current state is not 1, which is the code the loop above uses
                // for the created date. State 1 and a missing current state both hide the row.
                AppUtils.setRelativeTime(this.lastUpdatedDateTextView, currentState.getCreatedAt());

                this.lastUpdatedDateContainer.setVisibility(View.VISIBLE);
            } else {
                this.lastUpdatedDateContainer.setVisibility(View.GONE);
            }

        } else {
            this.lastUpdatedDateContainer.setVisibility(View.GONE);
        }

        // The failed color depends on payout.getState(), not on currentState above. For other
        // states the message keeps its existing color.
        if (!payout.getMessage().isEmpty()) {
            if (payout.getState() == 4 || payout.getState() == 5) {
                this.messageTextView.setTextColor(StringResolver.getColor(R.color.status_failed));
            }

            this.messageTextView.setText(payout.getMessage());
            this.messageContainer.setVisibility(View.VISIBLE);
        } else {
            this.messageContainer.setVisibility(View.GONE);
        }

        // A null or empty disclaimer hides its container.
        if (payout.getPayoutOption().getDisclaimer() != null && !payout.getPayoutOption().getDisclaimer().isEmpty()) {
            this.disclaimerTextView.setText(payout.getPayoutOption().getDisclaimer());
            this.disclaimerContainer.setVisibility(View.VISIBLE);
        } else {
            this.disclaimerContainer.setVisibility(View.GONE);
        }

        // Reward info
        if (payout.getReward() != null) {


            // Set reward credentials
            if (payout.getReward().getCredentials() != null && payout.getReward().getCredentials().size() > 0) {
                // This whole branch runs only when getReward() is non-null. Otherwise none of the
                // reward views has its visibility set, and each keeps its layout default. Nested
                // scrolling is disabled so the outer screen scrolls this list with the rest of the
                // content.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                RewardCredentialsAdapter adapter = new RewardCredentialsAdapter(this, payout.getReward());

                this.rewardTypeRecyclerView.setAdapter(adapter);
                this.rewardTypeRecyclerView.setLayoutManager(layoutManager);
                this.rewardTypeRecyclerView.setNestedScrollingEnabled(false);
                this.rewardTypeRecyclerView.setHasFixedSize(true);

                this.rewardCard.setVisibility(View.VISIBLE);
            } else {
                this.rewardCard.setVisibility(View.GONE);
            }

            // Set reward image
            if (payout.getReward().getImage() != null && !payout.getReward().getImage().isEmpty()) {
                // The view is made visible right after the load is requested, not when the image
                // arrives.
                ImageLoader.get().loadUrl(payout.getReward().getImage()).into(this.rewardImageView);
                this.rewardImageView.setVisibility(View.VISIBLE);
            } else {
                this.rewardImageView.setVisibility(View.GONE);
            }

            // Set reward message
            if (payout.getReward().getMessage() != null && !payout.getReward().getMessage().isEmpty()) {
                this.rewardMessageTextView.setText(payout.getReward().getMessage());
                this.rewardMessageContainer.setVisibility(View.VISIBLE);
            } else {
                this.rewardMessageContainer.setVisibility(View.GONE);
            }

            // Set expires at
            if (payout.getReward().getExpiresAt() != null && !payout.getReward().getExpiresAt().isEmpty()) {
                // expiresAt holds epoch seconds as a string, and multiplying by 1000 gives the
                // milliseconds SimpleDateFormat expects. For example, "86400" becomes 86400000 ms,
                // one day past the epoch, formatted in the default locale and time zone. A
                // non-numeric value throws NumberFormatException out of this method.
                String formattedDate = new SimpleDateFormat("MMM d, yyyy").format(Long.parseLong(payout.getReward().getExpiresAt()) * 1000);
                this.expiresTextView.setText(formattedDate);
                this.expiresContainer.setVisibility(View.VISIBLE);
            } else {
                this.expiresContainer.setVisibility(View.GONE);
            }

            // Set reward actions
            if (payout.getReward().getActions() != null && !payout.getReward().getActions().isEmpty()) {
                // The same setup as the credentials list. A null or empty action list hides the
                // container.
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                RewardActionsAdapter adapter = new RewardActionsAdapter(this, payout.getReward().getActions());

                this.rewardActionsRecyclerView.setAdapter(adapter);
                this.rewardActionsRecyclerView.setLayoutManager(layoutManager);
                this.rewardActionsRecyclerView.setNestedScrollingEnabled(false);
                this.rewardActionsRecyclerView.setHasFixedSize(true);

                this.rewardActionsContainer.setVisibility(View.VISIBLE);
            } else {
                this.rewardActionsContainer.setVisibility(View.GONE);
            }

            // Set reward instructions, decoding HTML entities
            String instructions = payout.getReward().getInstructions();
            // Matches entity tokens such as "&amp;" or "&#39;". Each match is replaced everywhere
            // in the text by its Html.fromHtml decoding, so "Tom &amp; Jerry" becomes "Tom &
            // Jerry".
            Pattern p = Pattern.compile("(&#?[0-9a-zA-Z]+;)");
            // The matcher walks the original text while replacements go into the separate
            // instructions string, so each find still sees the untouched input. A null value gives
            // an empty matcher, and the loop then does nothing. Because replace swaps every
            // occurrence, a later match of an entity already replaced changes nothing.
            Matcher m = p.matcher(instructions != null ? instructions : "");

            while (m.find()) {
                instructions = instructions.replace(m.group(), Html.fromHtml(m.group()));
            }
            // Visibility is decided from the raw instructions, not the decoded copy.
            if (payout.getReward().getInstructions() != null && !payout.getReward().getInstructions().isEmpty()) {
                this.instructionsTextView.setVisibility(View.VISIBLE);
                // instructions is reassigned in the loop, so it cannot be captured by the lambda.
                // This effectively final copy holds the decoded text for the click handler.
                String decodedInstructions = instructions;
                this.instructionsTextView.setOnClickListener(view -> {
                    // Each tap creates and shows a new dialog with the decoded instructions.
                    InstructionsDialogFragment.newInstance(decodedInstructions).show(this.getSupportFragmentManager(), "RewardDetailsActivity");
                });
            } else {
                this.instructionsTextView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * The order matters: the layout must exist before bindViews looks up views, and the fields
     * must be set before loadIntentPayout binds data into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_details);
        this.bindViews();
        this.loadIntentPayout();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the screen, and the item is still passed to super, which decides the
        // returned value.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
