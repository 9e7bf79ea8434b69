/*
 * Shows the signed-in user's profile from AppData: name, email, coin and payout totals, referrals,
 * id, country with flag, login type, join date, PayPal email, phone number and verification state.
 * The user field is a snapshot read in onCreate, and updatePhoneSection and onEmailUpdated replace
 * it later. populateProfile fills the views only when that snapshot is not null. Taps open the
 * PayPal email editor, phone verification, the earnings screen or a logout confirmation.
 * USER_UPDATED and PHONE_VERIFIED events redraw the balance, phone and verification rows. onCreate
 * must read the user before bindViews, because the click listeners set there test it.
 */
package com.melrolor.rewardscore.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import unnamed.ActivityResultHandler;
import unnamed.AnalyticsEvent;
import unnamed.AppUtils;
import unnamed.EmailHelper;
import unnamed.FacebookLoginHelper;
import unnamed.GoogleLoginHelper;
import unnamed.ImageLoader;
import unnamed.LogoutHelper;
import unnamed.PhoneVerificationRouter;
import unnamed.StringResolver;
import unnamed.ToastPresenter;
import unnamed.ViewUtils;

/**
 * Display the user profile information. User can add his paypal email for
 * payment.
 */
@SuppressWarnings("all")
public class ProfileDetailsActivity extends BaseActivity implements EmailHelper.Callback {
    private ImageView verifiedImage;
    private ImageView countryFlagView;
    private TextView verifyStatusView;
    private AppCompatImageView profileImage;
    private Toolbar toolbar;
    private TextView nameView;
    private TextView emailView;
    private TextView coinBalanceView;
    private TextView payoutTotalView;
    private TextView referralsView;
    private TextView coinTotalView;
    private TextView userIdView;
    private TextView countryView;
    private TextView loggedInViaView;
    private TextView memberSinceView;
    private TextView paypalEmailView;
    private User user;
    private GoogleLoginHelper googleLoginHelper;
    private FacebookLoginHelper facebookLoginHelper;
    private TextView phoneNumberView;
    private TextView phoneEditButton;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_profile_details);
        googleLoginHelper = new GoogleLoginHelper(ProfileDetailsActivity.this);
        facebookLoginHelper = new FacebookLoginHelper(ProfileDetailsActivity.this);
        // Read before bindViews, whose listeners check this user for a PayPal email and a phone
        // number.
        user = AppData.getInstance().getUser();
        bindViews();
        // initToolbar also calls populateProfile, so the views are filled only after they are
        // bound.
        initToolbar();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHandler.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAnalyticsEvent(AnalyticsEvent event) {
        super.onAnalyticsEvent(event);
        // PHONE_VERIFIED refreshes the phone and verification rows and sets this activity's
        // result. USER_UPDATED redraws only the coin balance.
        if (event == AnalyticsEvent.PHONE_VERIFIED)
            onPhoneVerified();
        if (event == AnalyticsEvent.USER_UPDATED)
            showCoinBalance(AppData.getInstance().getUser().getCoinsBalance());
    }
    
    private void initToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        populateProfile();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApp.getInstance().getTracker().trackScreen("Profile");
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.profile));

        nameView = findViewById(R.id.tv_name);
        emailView = findViewById(R.id.tv_email);
        coinBalanceView = findViewById(R.id.textViewTotalEarnedCoins);
        coinTotalView = findViewById(R.id.textViewCoinTotals);
        payoutTotalView = findViewById(R.id.textViewPayoutTotal);
        referralsView = findViewById(R.id.textViewTotalReferrals);
        userIdView = findViewById(R.id.textViewUserId);
        countryView = findViewById(R.id.textViewCountry);
        loggedInViaView = findViewById(R.id.textViewLoggedInVia);
        memberSinceView = findViewById(R.id.textViewMemberSince);
        paypalEmailView = findViewById(R.id.textViewAddEmail);
        phoneNumberView = findViewById(R.id.textViewPhoneNumber);
        phoneEditButton = findViewById(R.id.phoneNumberEditBtn);
        verifiedImage = findViewById(R.id.userVerifiedImg);
        countryFlagView = findViewById(R.id.imageCountry);
        verifyStatusView = findViewById(R.id.textViewUserVerify);
        TextView logoutView = findViewById(R.id.textViewLogout);
        profileImage = findViewById(R.id.iv_profile);

        // Opens the email editor with the current PayPal email, or with an empty string if there
        // is none. The activity implements EmailHelper.Callback, so onEmailUpdated and onError
        // below are its callbacks.
        paypalEmailView.setOnClickListener(v -> {
            if (user != null && user.getPaypalEmail() != null)
                EmailHelper.openEmail(ProfileDetailsActivity.this, user.getPaypalEmail());
            else
                EmailHelper.openEmail(ProfileDetailsActivity.this, "");
        });

        // Attached only when the user had no phone number at creation. With a number, editing goes
        // through phoneEditButton instead.
        if (!hasPhoneNumber(user) && phoneNumberView != null)
            phoneNumberView.setOnClickListener(v -> startPhoneVerification("profile_modify_tag"));

        logoutView.setOnClickListener(view -> showLogoutDialog());

        LinearLayout coinLayoutContainer = findViewById(R.id.layoutCoinBalance);
        // Opens the earnings screen and finishes this one.
        coinLayoutContainer.setOnClickListener(view -> {
            startActivity(new Intent(ProfileDetailsActivity.this, MyEarningActivity.class));
            finish();
        });
    }

    @SuppressLint("SetTextI18n")
    private void populateProfile() {
        if (user != null) {
            nameView.setText(user.getFirstName() + " " + user.getLastName());
            emailView.setText(user.getEmail());

            if (referralsView != null)
                referralsView.setText(String.valueOf(user.getReferralsCount()));
            memberSinceView.setText(AppUtils.formatDate(user.getCreatedAt()));
            loggedInViaView.setText("Logged in via " + SharedPreferenceManager.getLoginType());
            // Coin counts group digits and drop fractions, so 1234567 shows as 1,234,567. The
            // payout pattern keeps up to two decimals, so 1234.5 shows as 1,234.5 and 10.0 as 10.
            // Separators follow the default locale.
            NumberFormat formatter = new DecimalFormat("###,###,###");
            coinBalanceView.setText(formatter.format(user.getCoinsBalance()));
            coinTotalView.setText(formatter.format(user.getCoinsTotal()));
            NumberFormat payoutFormatter = new DecimalFormat("###,###,###.##");
            payoutTotalView.setText(payoutFormatter.format(user.getPayoutTotal()));
            userIdView.setText(user.getId() + "");
            if (user.getCountry() != null) {
                // A Locale with an empty language and the user's country code gives that country's
                // name in the default locale; for example, US becomes United States in English.
                Locale locale = new Locale("", user.getCountry());
                String countryName = locale.getDisplayCountry();
                countryView.setText(countryName);
                // The flag image is loaded from the URL AppUtils builds for the same code.
                ImageLoader.get().loadUrl(AppUtils.getFlagUrl(user.getCountry())).into(countryFlagView);
            }
            // A missing or empty PayPal email leaves the layout's own text and colour in place.
            if (user.getPaypalEmail() != null && !user.getPaypalEmail().equalsIgnoreCase("")) {
                paypalEmailView.setText(user.getPaypalEmail());
                paypalEmailView.setTextColor(StringResolver.getColor(R.color.profile_email_text_color));
            }
            // This replaces the user field with AppData's current user, so
            // updateVerificationStatus below reads that copy.
            updatePhoneSection();
            updateVerificationStatus();
            AppUtils.loadUserAvatar(this, user, profileImage);
        }
    }

    private void updateVerificationStatus() {
        // A user still waiting on SMS is shown as verified too, with the tint and no tap action.
        // Otherwise the verify prompt starts phone verification.
        if (user.isUserVerified() || user.isUserPendingSms()) {
            verifyStatusView.setText(getResources().getString(R.string.user_verified));
            verifyStatusView.setTextColor(StringResolver.getColor(R.color.colorVerified));
            verifiedImage.setVisibility(View.VISIBLE);
            ViewUtils.setTint(verifiedImage, R.color.colorVerified);
            verifyStatusView.setOnClickListener(null);
        } else {
            verifyStatusView.setText(getResources().getString(R.string.user_verify));
            verifyStatusView.setTextColor(StringResolver.getColor(R.color.colorAccent));
            verifyStatusView.setVisibility(View.VISIBLE);
            verifyStatusView.setOnClickListener(view -> startPhoneVerification("profile_verify_tag"));
            verifiedImage.setVisibility(View.GONE);
        }
    }

    private void updatePhoneSection() {
        // Re-reads the user from AppData, so a number or status set after onCreate appears, e.g.
        // after onPhoneVerified.
        user = AppData.getInstance().getUser();
        // The phone row is hidden unless ConfigManager's isPhoneVerificationEnabled flag is
        // set. In that case the edit button keeps its layout visibility.
        if (!ConfigManager.getInstance().isPhoneVerificationEnabled()) {
            phoneNumberView.setVisibility(View.GONE);
            return;
        }

        if (user != null) {
            if (hasPhoneNumber(user)) {
                phoneNumberView.setText(user.getFormattedNumber());
                phoneNumberView.setTextColor(StringResolver.getColor(R.color.profile_phone_color));
                phoneEditButton.setVisibility(View.VISIBLE);
                phoneEditButton.setOnClickListener(view -> startPhoneVerification("profile_modify_tag"));
            } else {
                phoneEditButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * True only when both the number and its country code are non-empty; a number without a code
     * counts as missing.
     */
    private boolean hasPhoneNumber(User user) {
        if (user == null)
            return false;

        String number = user.getPhoneNumber();
        String countryCode = user.getPhoneCountryCode();
        return !TextUtils.isEmpty(number) && !TextUtils.isEmpty(countryCode);
    }

    @Override
    public void onEmailUpdated(User user) {
        // A null user is ignored. Otherwise the new user replaces both this snapshot and AppData's
        // copy, and the email row shows the new address.
        if (user != null) {
            ToastPresenter.showToast(ProfileDetailsActivity.this, getString(R.string.paypal_email_updated));
            this.user = user;
            AppData.getInstance().updateUser(user);
            paypalEmailView.setText(user.getPaypalEmail());
            paypalEmailView.setTextColor(StringResolver.getColor(R.color.profile_paypal_color));
        }
    }

    private void startPhoneVerification(String tag) {
        // The tag passed on is profile_verify_tag from the status row, and profile_modify_tag from
        // the phone row and the edit button.
        PhoneVerificationRouter.startVerification(ProfileDetailsActivity.this, tag);
    }

    private void onPhoneVerified() {
        // Sets an OK result for the caller, carrying 3 under phone_verification_key.
        Intent intent = new Intent();
        intent.putExtra("phone_verification_key", 3);
        setResult(RESULT_OK, intent);
        // updatePhoneSection runs first because it reloads the user from AppData, and
        // updateVerificationStatus then reads that reloaded user.
        updatePhoneSection();
        updateVerificationStatus();
    }

    @Override
    public void onError(String errorMessage) {
        // Shows the error text as a toast.
        ToastPresenter.showToast(ProfileDetailsActivity.this, errorMessage);
    }

    @SuppressWarnings("DefaultLocale")
    public void showCoinBalance(double balance) {
        // Same format as the coin balance in populateProfile; used when USER_UPDATED arrives.
        NumberFormat formatter = new DecimalFormat("###,###,###");
        coinBalanceView.setText(formatter.format(balance));
    }

    private void showLogoutDialog() {

        // Yes logs out and closes the dialog; No only closes it. show() returns the dialog, and
        // its window background is replaced with the rounded drawable after it appears.
        new AlertDialog.Builder(ProfileDetailsActivity.this, R.style.AlertDialogTheme)
                .setMessage("Are you sure want to logout?")
                .setTitle("Logout")
                .setPositiveButton("Yes", (dialog, which) -> {
                    performLogout();
                    dialog.cancel();
                })
                .setNegativeButton("No", (dialog, which) -> dialog.cancel())
                .show().getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.round_corner_dialog_bg)
        );
    }

    private void performLogout() {
        // Both logout methods make the same LogoutHelper call; this one is used by the
        // confirmation dialog.
        LogoutHelper.logout(ProfileDetailsActivity.this, facebookLoginHelper, googleLoginHelper);
    }

    public void logout() {
        LogoutHelper.logout(this, facebookLoginHelper, googleLoginHelper);
    }
}
