/*
 * Gson model of one row in the referrals list: the friend's id, name and picture, plus the coins
 * this friend has brought the user, all read only through getters.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

/**
 * A user who signed up with the current user's referral code.
 */
public class FriendsReferral {

    private int id;
    private String name;
    private String picture;
    /**
     * Coins the current user has earned from this referral.
     */
    @SerializedName("referrer_coins_total")
    private double referrerCoinsTotal;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public double getReferrerCoinsTotal() {
        return referrerCoinsTotal;
    }
}
