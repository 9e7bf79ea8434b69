/*
 * Notification model read by Gson, holding a user, earn, offer and payout data, and a seen flag.
 * For list diffing, rows match by id, and their contents count as changed only when seen differs.
 */
package com.melrolor.rewardscore.models;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import unnamed.RowDiffCallback;

public class CustomNotification implements Cloneable, Serializable, RowDiffCallback.Diffable {

    private int id;
    private String name;
    private User user;

    /**
     * earn_data and payout_data use explicit JSON keys, while Gson reads the other fields under
     * their own names.
     */
    @SerializedName("earn_data")
    private EarnData earnData;
    private Offer offer;

    private boolean seen;

    @SerializedName("payout_data")
    private PayoutData payoutData;

    @Override
    public boolean areContentsTheSame(RowDiffCallback.Diffable item) {
        // Casts item without a type check; changes to the name, the user or the attached data are
        // not reported, so only a different seen value counts as changed.
        return (seen == ((CustomNotification) item).seen);
    }

    @Override
    public boolean areItemsTheSame(RowDiffCallback.Diffable item) {
        return item instanceof CustomNotification && id == ((CustomNotification) item).id;
    }

    public EarnData getEarnData() {
        return earnData;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Offer getOffer() {
        return offer;
    }

    public PayoutData getPayoutData() {
        return payoutData;
    }

    public User getUser() {
        return user;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public String toString() {
        return "CustomNotification{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", user=" + user +
                ", earnData=" + earnData +
                ", offer=" + offer +
                ", seen=" + seen +
                ", payoutData=" + payoutData +
                '}';
    }

    @NonNull
    @Override
    public CustomNotification clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy: id, name and seen are copied, while user, earnData,
        // offer and payoutData are shared with the original, so a change through the clone shows
        // in both. Because Cloneable is implemented, the declared exception does not arise here.
        return ((CustomNotification) super.clone());
    }
}
