/*
 * Gson model of the signed-in user, grouped into profile, coin totals, referral data, phone
 * details and verification flags. Every field comes from JSON and is read only through getters.
 * There are no setters, so an updated user means a new object from the server. It is Serializable,
 * so it can be put in a Bundle or an Intent extra.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The signed-in user as the server sends it.
 */
public class User implements Serializable {

    /**
     * An int id, like those of FriendsReferral and CommissionUser.
     */
    private int id;
    private String email;
    @SerializedName("first_name")
    private String firstName;
    @SerializedName("last_name")
    private String lastName;
    private String picture;
    /**
     * ISO country code, e.g. "US".
     */
    private String country;
    @SerializedName("paypal_email")
    private String paypalEmail;
    /**
     * In seconds.
     */
    @SerializedName("created_at")
    private long createdAt;

    /**
     * The coin amounts are doubles, so fractional amounts from the server are kept exactly.
     */
    @SerializedName("coins_balance")
    private double coinsBalance;
    @SerializedName("coins_total")
    private double coinsTotal;
    @SerializedName("payout_total")
    private double payoutTotal;

    /**
     * The code other users enter when they sign up; referralsCount and referralsCoinsTotal
     * summarise those sign-ups.
     */
    @SerializedName("referral_code")
    private String referralCode;
    @SerializedName("referrals_count")
    private int referralsCount;
    @SerializedName("referrals_coins_total")
    private double referralsCoinsTotal;

    /**
     * The phone data arrives in separate parts: the number, its calling code, the ISO region code
     * and the server's formatted_number for display.
     */
    @SerializedName("phone_number")
    private String phoneNumber;
    /**
     * A String, while Geo keeps its calling code as an int.
     */
    @SerializedName("phone_country_code")
    private String phoneCountryCode;
    @SerializedName("phone_iso_code")
    private String phoneIsoCode;
    @SerializedName("formatted_number")
    private String formattedNumber;

    /**
     * An int status; the three booleans below are separate flags, and nothing here keeps them
     * consistent with it.
     */
    @SerializedName("verification_status")
    private int verificationStatus;
    @SerializedName("is_user_verified")
    private boolean isUserVerified;
    @SerializedName("is_user_pending_sms")
    private boolean isUserPendingSms;
    /**
     * Gson matches these fields by their SerializedName keys, so the JSON keys keep the is_ prefix
     * while the getters drop it, as in isUserVerified.
     */
    @SerializedName("is_verification_required")
    private boolean isVerificationRequired;

    public double getCoinsBalance() {
        return coinsBalance;
    }

    public double getCoinsTotal() {
        return coinsTotal;
    }

    public String getCountry() {
        return country;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getFormattedNumber() {
        return formattedNumber;
    }

    public int getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public double getPayoutTotal() {
        return payoutTotal;
    }

    public String getPaypalEmail() {
        return paypalEmail;
    }

    public String getPhoneCountryCode() {
        return phoneCountryCode;
    }

    public String getPhoneIsoCode() {
        return phoneIsoCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPicture() {
        return picture;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public double getReferralsCoinsTotal() {
        return referralsCoinsTotal;
    }

    public int getReferralsCount() {
        return referralsCount;
    }

    public int getVerificationStatus() {
        return verificationStatus;
    }

    public boolean isUserPendingSms() {
        return isUserPendingSms;
    }

    public boolean isUserVerified() {
        return isUserVerified;
    }

    public boolean isVerificationRequired() {
        return isVerificationRequired;
    }
}
