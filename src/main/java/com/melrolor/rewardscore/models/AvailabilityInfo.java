/*
 * Holds the timing and progress state of one earn option as Gson reads it from the keys named in
 * the SerializedName annotations: whether it can be completed, availability, expiry, start, and a
 * goal and progress counter. Values come in through the constructor or through deserialization and
 * are read through getters. Only the completion progress and the started flag can be changed
 * afterwards. equals and clone cover all thirteen fields, which lets BaseEarnOption compare
 * options by their availability state.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AvailabilityInfo implements Serializable {

    /**
     * Each field carries its own JSON key, so renaming a field does not change what Gson reads.
     */
    @SerializedName("can_complete")
    private boolean canComplete;
    @SerializedName("last_completed_at")
    private long lastCompletedAt;
    @SerializedName("is_available")
    private boolean isAvailable;
    /**
     * Availability, expiry and start are each stored as a flag plus an "in" and an "at" value;
     * this class derives none of them from the others, so each keeps the value it was given.
     */
    @SerializedName("available_in")
    private long availableIn;
    @SerializedName("available_at")
    private long availableAt;
    @SerializedName("is_expired")
    private boolean isExpired;
    @SerializedName("expires_in")
    private long expiresIn;
    @SerializedName("expires_at")
    private long expiresAt;

    @SerializedName("is_started")
    private boolean isStarted;
    @SerializedName("starts_in")
    private long startsIn;
    @SerializedName("starts_at")
    private long startsAt;

    /**
     * Goal and progress are plain counters; nothing here ties progress to the goal.
     */
    @SerializedName("completion_goal")
    private int completionGoal;

    @SerializedName("completion_progress")
    private int completionProgress;

    /**
     * Parameters are grouped by topic, and clone passes them in this same order, so an added field
     * must go in here, in clone, and in equals and toString.
     */
    public AvailabilityInfo(
            boolean canComplete, long lastCompletedAt,
            boolean isAvailable, long availableIn, long availableAt,
            boolean isExpired, long expiresIn, long expiresAt,
            boolean isStarted, long startsIn, long startsAt,
            int completionGoal, int completionProgress) {

        this.canComplete = canComplete;
        this.lastCompletedAt = lastCompletedAt;

        this.isAvailable = isAvailable;
        this.availableIn = availableIn;
        this.availableAt = availableAt;

        this.isExpired = isExpired;
        this.expiresIn = expiresIn;
        this.expiresAt = expiresAt;

        this.isStarted = isStarted;
        this.startsIn = startsIn;
        this.startsAt = startsAt;

        this.completionGoal = completionGoal;
        this.completionProgress = completionProgress;

    }

    public boolean canComplete() {
        return canComplete;
    }

    @Override
    public boolean equals(Object item) {
        // Returns false for null or any other type; otherwise every field must match exactly, so a
        // change in progress alone makes two instances unequal.
        if (!(item instanceof AvailabilityInfo)) {
            return false;
        }
        AvailabilityInfo info = (AvailabilityInfo) item;
        return (lastCompletedAt == info.lastCompletedAt &&
                canComplete == info.canComplete &&

                isAvailable == info.isAvailable &&
                availableAt == info.availableAt &&
                availableIn == info.availableIn &&

                isExpired == info.isExpired &&
                expiresIn == info.expiresIn &&
                expiresAt == info.expiresAt &&

                isStarted == info.isStarted &&
                startsIn == info.startsIn &&
                startsAt == info.startsAt &&

                completionGoal == info.completionGoal &&
                completionProgress == info.completionProgress);

    }

    public long getAvailableAt() {
        return availableAt;
    }

    public long getAvailableIn() {
        return availableIn;
    }

    public int getCompletionGoal() {
        return completionGoal;
    }

    public int getCompletionProgress() {
        return completionProgress;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public long getLastCompletedAt() {
        return lastCompletedAt;
    }

    public long getStartsAt() {
        return startsAt;
    }

    public boolean isAvailable() {
        return isAvailable;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public boolean isStarted() {
        return isStarted;
    }

    /**
     * This setter and setStarted are the only mutators; either change makes the instance differ
     * under equals from a copy taken earlier.
     */
    public void setCompletionProgress(int completionProgress) {
        this.completionProgress = completionProgress;
    }

    public void setStarted(boolean started) {
        isStarted = started;
    }

    @Override
    public String toString() {
        return "AvailabilityInfo{" +
                "canComplete=" + canComplete +
                ", lastCompletedAt=" + lastCompletedAt +
                ", isAvailable=" + isAvailable +
                ", availableIn=" + availableIn +
                ", availableAt=" + availableAt +
                ", isExpired=" + isExpired +
                ", expiresIn=" + expiresIn +
                ", expiresAt=" + expiresAt +
                ", isStarted=" + isStarted +
                ", startsIn=" + startsIn +
                ", startsAt=" + startsAt +
                ", completionGoal=" + completionGoal +
                ", completionProgress=" + completionProgress +
                '}';
    }

    @Override
    public AvailabilityInfo clone() throws CloneNotSupportedException {
        // Builds a new instance from the field values instead of calling super.clone; every field
        // is a primitive, so the copy shares no state with the source.
        return new AvailabilityInfo(
                canComplete, lastCompletedAt,
                isAvailable, availableIn, availableAt,
                isExpired, expiresIn, expiresAt,
                isStarted, startsIn, startsAt,
                completionGoal, completionProgress);
    }

}
