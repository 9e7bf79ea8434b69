/*
 * onCreate creates the Facebook and Twitter launchers, binds the views, sets up the toolbar and
 * shows the coin balance. The launchers exist before any row click can reach them. Three switches
 * mirror and write notification flags in SharedPreferenceManager. Other rows open screens or
 * dialogs, and the social and contact rows are shown according to ConfigManager flags.
 * USER_UPDATED analytics events refresh the balance, and activity results are forwarded to
 * ActivityResultHandler.
 */
package com.melrolor.rewardscore.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.text.DecimalFormat;

import unnamed.AppUtils;
import unnamed.FacebookLauncher;
import unnamed.TwitterLauncher;
import unnamed.AnalyticsEvent;
import unnamed.AppInfoDialogFragment;
import unnamed.ActivityResultHandler;

public class SettingsActivity extends BaseActivity {

    public Toolbar toolbar;
    public TextView totalEarnedTextView;
    public FacebookLauncher facebookLauncher;
    public TwitterLauncher twitterLauncher;
    /**
     * Each switch is backed by one SharedPreferenceManager flag, which is read on bind and written
     * on every change.
     */
    public SwitchCompat dailySwitch, inAppSwitch, commissionSwitch;

    private void setupToolbar() {

        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    private void bindViews() {

        this.toolbar = this.findViewById(R.id.toolbar);
        final TextView toolbarTitle = this.toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.settings));

        // Daily Notification switch
        this.dailySwitch = this.findViewById(R.id.switchDailyNotification);
        // The stored value is applied before the listener is attached, so setting the initial
        // state does not write back to preferences.
        this.dailySwitch.setChecked(SharedPreferenceManager.isDailyNotificationEnabled());
        this.dailySwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharedPreferenceManager.setDailyNotificationEnabled(isChecked);
        });

        RelativeLayout dailySwitchLayout = this.findViewById(R.id.layoutDailyNotification);
        // performClick toggles the switch and fires its listener, so tapping the row has the same
        // effect as tapping the switch.
        dailySwitchLayout.setOnClickListener(view -> this.dailySwitch.performClick());

        // In-App notification switch
        this.inAppSwitch = this.findViewById(R.id.switchInAppNotification);
        this.inAppSwitch.setChecked(SharedPreferenceManager.isInAppNotificationEnabled());
        this.inAppSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> SharedPreferenceManager.setInAppNotificationEnabled(isChecked));

        RelativeLayout inAppNotificationLayout = this.findViewById(R.id.layoutInAppNotification);
        inAppNotificationLayout.setOnClickListener(view -> this.inAppSwitch.performClick());

        // Commission notification switch
        this.commissionSwitch = this.findViewById(R.id.switchCommissionNotification);
        this.commissionSwitch.setChecked(SharedPreferenceManager.isCommissionNotificationEnabled());
        this.commissionSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> SharedPreferenceManager.setCommissionNotificationEnabled(isChecked));

        RelativeLayout commissionNotificationLayout = this.findViewById(R.id.layoutCommissionNotification);
        commissionNotificationLayout.setOnClickListener(view -> this.commissionSwitch.performClick());

        // Like on Facebook / Follow Twitter
        TextView findUsTitle = this.findViewById(R.id.find_us_title);
        // The heading is shown when at least one of the social rows below is shown.
        findUsTitle.setVisibility((ConfigManager.getInstance().isTwitterPageEnabled() || ConfigManager.getInstance().isFacebookPageEnabled()) ? View.VISIBLE : View.GONE);

        RelativeLayout facebookLayout = this.findViewById(R.id.likeOnFacebookLayout);
        // The handler only calls the launcher. Whether the row is visible is decided on the next
        // line.
        facebookLayout.setOnClickListener(view -> this.facebookLauncher.launch());
        facebookLayout.setVisibility(ConfigManager.getInstance().isFacebookPageEnabled() ? View.VISIBLE : View.GONE);

        RelativeLayout twitterLayout = this.findViewById(R.id.followOnTwitterLayout);
        twitterLayout.setOnClickListener(view -> this.twitterLauncher.launch());
        twitterLayout.setVisibility(ConfigManager.getInstance().isTwitterPageEnabled() ? View.VISIBLE : View.GONE);

        // FAQ
        TextView faqTextView = this.findViewById(R.id.textViewFAQ);
        faqTextView.setOnClickListener(view -> this.startActivity(new Intent(this, FAQActivity.class)));

        // Terms of Service
        TextView tosTextView = this.findViewById(R.id.textViewTermsOfService);
        tosTextView.setOnClickListener(view -> this.startActivity(new Intent(this, TermsOfServiceActivity.class)));

        // Privacy Policy
        TextView privacyTextView = this.findViewById(R.id.textViewPrivacyPolicy);
        privacyTextView.setOnClickListener(view -> this.startActivity(new Intent(this, PrivacyPolicyActivity.class)));

        // App Info
        TextView appInfoTextView = this.findViewById(R.id.textViewAppInfo);
        appInfoTextView.setOnClickListener(view -> {
            AppInfoDialogFragment.newInstance().showDialog(this.getSupportFragmentManager(), "app_info");
        });

        // Contact Us
        View contactUsTextView = this.findViewById(R.id.textViewContactUs);
        // When the config flag to hide contact is true, the row is hidden and gets no click
        // handler.
        if (!ConfigManager.getInstance().getHideContactUs()) {
            contactUsTextView.setVisibility(View.VISIBLE);
            contactUsTextView.setOnClickListener(view -> AppUtils.sendFeedbackEmail(this));
        } else {
            contactUsTextView.setVisibility(View.GONE);
        }

        // Balance
        LinearLayout layoutCoinBalance = this.findViewById(R.id.layoutCoinBalance);
        // The settings screen finishes after opening the earnings screen, so going back from there
        // skips this screen.
        layoutCoinBalance.setOnClickListener(view -> {
            this.startActivity(new Intent(this, MyEarningActivity.class));
            this.finish();
        });

        // Assigned last, but only loadCoinsBalance and later events read it, after bindViews has
        // returned.
        this.totalEarnedTextView = this.findViewById(R.id.textViewTotalEarnedCoins);
    }

    /**
     * A null user leaves the balance text as it is in the layout.
     */
    private void loadCoinsBalance() {
        User user = AppData.getInstance().getUser();

        if (user != null) {
            this.setCoinsText(user.getCoinsBalance());
        }
    }

    @Override
    public void onAnalyticsEvent(AnalyticsEvent event) {
        super.onAnalyticsEvent(event);

        if (event == AnalyticsEvent.USER_UPDATED) {
            // Unlike loadCoinsBalance, this reads the user without a null check, so a user must be
            // stored when USER_UPDATED fires.
            this.setCoinsText(AppData.getInstance().getUser().getCoinsBalance());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is forwarded, whatever the request code.
        ActivityResultHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        this.facebookLauncher = new FacebookLauncher(this);
        this.twitterLauncher = new TwitterLauncher(this);
        this.bindViews();
        // Must follow bindViews, which assigns the toolbar field this uses.
        this.setupToolbar();
        this.loadCoinsBalance();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Tracked on every resume, including returns from the screens opened here.
        MyApp.getInstance().getTracker().trackScreen("Settings");
    }

    public void setCoinsText(double coinsCount) {
        // Same formatting as the options screen: for example, 1234567.4 shows as "1,234,567".
        DecimalFormat currencyFormat = new DecimalFormat("###,###,###");
        this.totalEarnedTextView.setText(currencyFormat.format(coinsCount));
    }

}
