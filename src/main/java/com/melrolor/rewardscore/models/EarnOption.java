/*
 * Gson model of an earn option in the home lists. It extends BaseEarnOption with a category, an
 * icon, a coin amount, a rating and a flag set on the device for availability. clone lets a caller
 * take a separate copy: sdkAvailable is a primitive, so changing it on the copy leaves the
 * original unchanged, while the object fields still point to the same objects.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

/**
 * An earn option as the server lists it; its type string says whether it is an in-house task or
 * a third-party offerwall.
 */
public class EarnOption extends BaseEarnOption implements TabbedHomeItem {

    private String type;
    @SerializedName("category_id")
    private int categoryId;
    private String icon;
    /**
     * A float here, while Offer and EarnData store coin amounts as double.
     */
    @SerializedName("coins_amount")
    private float coinsAmount;
    @SerializedName("reward_rating")
    private RewardRating rewardRating;
    /**
     * Set on the device: ThirdPartyHelper.scheduleRefresh sets it from isOptionAvailable.
     */
    @SerializedName("sdk_available")
    private boolean sdkAvailable;

    public int getCategoryId() {
        return categoryId;
    }

    public float getCoinsAmount() {
        return coinsAmount;
    }

    public String getIcon() {
        return icon;
    }

    public RewardRating getRewardRating() {
        return rewardRating;
    }

    /**
     * Returns the type string from the server, unlike InHouseTask and NetworkOfferwall, which each
     * return a fixed constant.
     */
    @Override
    public String getType() {
        return type;
    }

    public boolean isSdkAvailable() {
        return sdkAvailable;
    }

    /**
     * Called after deserialization, so the flag can change while the rest of the object stays as
     * Gson built it.
     */
    public void setSdkAvailable(boolean sdkAvailable) {
        this.sdkAvailable = sdkAvailable;
    }

    /**
     * Shallow copy: availabilityInfo and rewardRating stay shared with the original.
     */
    @Override
    public EarnOption clone() {
        try {
            return (EarnOption) super.clone();
        } catch (CloneNotSupportedException e) {
            // BaseEarnOption implements Cloneable, so Object.clone does not throw here.
            throw new AssertionError(e);
        }
    }
}
