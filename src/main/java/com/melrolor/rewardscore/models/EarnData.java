/*
 * Gson model of one entry in the user's earning history: the coin amount, the earn option it came
 * from, whether it reverses an earlier credit and, for commissions, the referred user. It is
 * Serializable, so Java serialization succeeds only if its nested objects are Serializable too.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One earning entry; type is e.g. "completion" or "commission".
 */
public class EarnData implements Serializable {

    private String type;
    @SerializedName("earn_option_id")
    private int earnOptionId;
    @SerializedName("earn_option")
    private EarnOption earnOption;
    @SerializedName("coins_amount")
    private double coinsAmount;
    /**
     * Exposed through isReversal; coinsAmount is kept exactly as the server sends it, with no
     * change of sign here.
     */
    @SerializedName("is_reversal")
    private boolean isReversal;
    /**
     * Gson leaves it null when the key is missing, which is the case for entries that carry no
     * commission user.
     */
    @SerializedName("commission_user")
    private CommissionUser commissionUser;
    /**
     * When it was earned, in seconds since the epoch.
     */
    @SerializedName("created_at")
    private long createdAt;

    public double getCoinsAmount() {
        return coinsAmount;
    }

    public CommissionUser getCommission_user() {
        return commissionUser;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public EarnOption getEarnOption() {
        return earnOption;
    }

    public int getEarnOptionId() {
        return earnOptionId;
    }

    public String getType() {
        return type;
    }

    public boolean isReversal() {
        return isReversal;
    }
}
