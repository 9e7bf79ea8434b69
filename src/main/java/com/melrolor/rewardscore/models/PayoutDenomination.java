/*
 * Gson model of one amount that can be redeemed: the payout option it belongs to, its price in
 * whole coins as an int and the currency value it gives.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One amount a payout option can be redeemed for, priced in coins.
 */
public class PayoutDenomination implements Serializable {

    private int id;
    /**
     * Links to a payout option by id; PayoutOptionsGroup instead nests the denominations under
     * their option object.
     */
    @SerializedName("payout_option_id")
    private int payoutOptionId;
    @SerializedName("coins_amount")
    private int coinsAmount;
    private String currency;
    @SerializedName("currency_amount")
    private double currencyAmount;

    public int getCoinsAmount() {
        return coinsAmount;
    }

    public String getCurrency() {
        return currency;
    }

    public double getCurrencyAmount() {
        return currencyAmount;
    }

    public int getId() {
        return id;
    }

    public int getPayoutOptionId() {
        return payoutOptionId;
    }
}
