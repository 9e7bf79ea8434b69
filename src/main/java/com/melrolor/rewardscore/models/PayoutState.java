/*
 * Gson model of one entry in a payout's state list: the numeric state, its display name and when
 * it was entered.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One step in a payout's history. RewardDetailsActivity reads state 1 as created, 3 as success
 * and 4 or 5 as failed.
 */
public class PayoutState implements Serializable {

    /**
     * The number that code compares; stateName is the server's text for the same step.
     */
    private int state;
    @SerializedName("state_name")
    private String stateName;
    /**
     * In seconds.
     */
    @SerializedName("created_at")
    private long createdAt;

    public long getCreatedAt() {
        return createdAt;
    }

    public int getState() {
        return state;
    }

    public String getStateName() {
        return stateName;
    }
}
