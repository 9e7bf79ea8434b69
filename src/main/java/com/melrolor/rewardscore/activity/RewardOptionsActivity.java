/*
 * onCreate binds the views, then builds the list from the PayoutOptionsGroup extra and shows the
 * coin balance and the verification banner. Selecting a row either routes the user to phone
 * verification, or stores the chosen denomination and option name in fields and opens the confirm
 * dialog. onRedeem later uses those fields through startPayout to call redeemPayout, track the
 * event, store the returned user and show the success dialog. A PHONE_VERIFIED analytics event
 * sets a result for the caller and refreshes the banner.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.customviews.LinearLayoutManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.PayoutDenomination;
import com.melrolor.rewardscore.models.PayoutOptionsGroup;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.models.responses.RequestPayoutResponse;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.text.DecimalFormat;

import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.AnalyticsEvent;
import unnamed.ApiClient;
import unnamed.PayoutConfirmDialog;
import unnamed.RedeemOptionsAdapter;
import unnamed.PayoutSuccessDialog;
import unnamed.PhoneVerificationRouter;
import unnamed.ToastPresenter;

/**
 * Lists the denominations of one payout option group passed under the "redeem" extra. Picking one
 * opens the confirm dialog, which calls back onRedeem with the address typed in.
 */
public class RewardOptionsActivity extends BaseActivity implements PayoutConfirmDialog.Listener, RedeemOptionsAdapter.Listener {

    public Toolbar toolbar;
    public PayoutOptionsGroup optionsGroup;
    /**
     * Null until a row is picked. startPayout returns early while it is null.
     */
    public PayoutDenomination selectedDenomination;
    public TextView totalEarnedTextView;
    /**
     * Empty until a row is picked. It is used only to build the tracking label.
     */
    public String selectedOptionName = "";
    public RecyclerView redeemRecyclerView;
    public CardView phoneVerificationBanner;

    private void setupRedeemList() {
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Both the adapter and onDenominationSelected read this group. A missing extra leaves it
        // null.
        this.optionsGroup = (PayoutOptionsGroup) getIntent().getSerializableExtra("redeem");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        RedeemOptionsAdapter adapter = new RedeemOptionsAdapter(this, this.optionsGroup);

        this.redeemRecyclerView.setHasFixedSize(true);
        this.redeemRecyclerView.setLayoutManager(layoutManager);
        this.redeemRecyclerView.setAdapter(adapter);

        this.showCoinsBalance();
        this.updateVerificationBanner();
    }

    private void bindViews() {
        this.toolbar = this.findViewById(R.id.toolbar);
        TextView toolbarTitle = this.findViewById(R.id.toolbar_title);
        this.totalEarnedTextView = findViewById(R.id.textViewTotalEarnedCoins);

        toolbarTitle.setText(getString(R.string.reward_options));
        this.redeemRecyclerView = this.findViewById(R.id.recyclerViewRedeem);
        this.phoneVerificationBanner = this.findViewById(R.id.phone_verification_banner);
    }

    @Override
    public void onAnalyticsEvent(AnalyticsEvent event) {
        super.onAnalyticsEvent(event);

        if (event == AnalyticsEvent.PHONE_VERIFIED) {
            this.onPhoneVerified();
        }
    }

    // Events
    private void onPhoneVerified() {
        Intent intent = new Intent();
        // Returns RESULT_OK with phone_verification_key set to 3 to whichever activity started
        // this one for a result.
        intent.putExtra("phone_verification_key", 3);
        setResult(RESULT_OK, intent);
        this.updateVerificationBanner();
    }

    @Override
    public void onRedeem(String emailInput) {
        // A null address is dropped silently. Without network only a toast is shown, and the
        // selection is kept for a retry.
        if (emailInput != null) {
            if (AppUtils.isNetworkConnected(this)) {
                this.startPayout(emailInput);
            } else {
                ToastPresenter.showToast(this, getString(R.string.no_internet_connection));
            }
        }
    }

    @Override
    public void onDenominationSelected(int position) {
        User user = AppData.getInstance().getUser();

        // A user who needs verification, or who has an SMS pending, is sent to verification and
        // never sees the confirm dialog. A null user skips this check.
        if (user != null && (PhoneVerificationRouter.isPhoneVerificationRequired(user) || user.isUserPendingSms())) {
            this.startPhoneVerification();
            return;
        }

        // position indexes the group's denominations list, so it must be within that list's
        // bounds.
        this.selectedDenomination = this.optionsGroup.getDenominations().get(position);
        this.selectedOptionName = this.optionsGroup.getOption().getName();
        PayoutConfirmDialog.show(this, this.optionsGroup.getOption(), this.selectedDenomination);
    }

    public final void startPhoneVerification() {
        PhoneVerificationRouter.startVerification(this, "reward_options_screen_tag");
    }

    public final void startPayout(String emailInput) {
        if (selectedDenomination == null) return;

        // For example, option name "Gift Card", amount 5 and currency "USD" give "Gift Card - 5
        // USD".
        final String label = this.selectedOptionName + " - " + selectedDenomination.getCurrencyAmount() + " " + selectedDenomination.getCurrency();

        MyApp.getInstance().getTracker().trackEventWithValue("Payout", "Click", label, selectedDenomination.getCoinsAmount());

        // The two null arguments are passed as they stand. On success the response is cast to
        // RequestPayoutResponse and its user replaces the stored one.
        ApiClient.getInstance().redeemPayout(this, selectedDenomination, emailInput, null, null, response -> {
            MyApp.getInstance().getTracker().trackEventWithValue("Payout", "Complete", label, this.selectedDenomination.getCoinsAmount());

            AppData.getInstance().updateUser(((RequestPayoutResponse) response).getUser());

            PayoutSuccessDialog.newInstance().show(this.getSupportFragmentManager(), "PayoutSuccess");
            Analytics.track(AnalyticsEvent.PAYOUT_REQUESTED);
        }, failureMessage -> {
            // An empty failure message shows no toast.
            if (!failureMessage.isEmpty()) {
                ToastPresenter.showToast(this, failureMessage);
            }
        });
    }


    private void showCoinsBalance() {
        User user = AppData.getInstance().getUser();

        if (user != null) {
            this.setCoinsText(user.getCoinsBalance());
        }
    }

    public void setCoinsText(double coinsCount) {
        // The pattern has no fraction digits, so the value is rounded half-even. For example,
        // 1234567.5 shows as "1,234,568" and 2.5 shows as "2". The grouping separator follows the
        // default locale.
        DecimalFormat currencyFormat = new DecimalFormat("###,###,###");
        this.totalEarnedTextView.setText(currencyFormat.format(coinsCount));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_options);

        this.bindViews();
        this.setupRedeemList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    private void updateVerificationBanner() {
        // The banner is optional in the layout. When the config disables phone verification, the
        // banner is hidden whatever the user's state.
        if (this.phoneVerificationBanner == null) return;

        if (!ConfigManager.getInstance().isPhoneVerificationEnabled()) {
            this.phoneVerificationBanner.setVisibility(View.GONE);
            return;
        }

        final User user = AppData.getInstance().getUser();

        if (user != null) {
            if (user.isVerificationRequired()) {
                this.phoneVerificationBanner.setVisibility(View.VISIBLE);
                this.phoneVerificationBanner.setOnClickListener(view -> {
                    this.startPhoneVerification();
                });
            } else {
                this.phoneVerificationBanner.setVisibility(View.GONE);
            }
        } else {
            this.phoneVerificationBanner.setVisibility(View.GONE);
        }
    }
}
