/*
 * Gson model of a restriction: a penalty type string, an expiry time and a Variant holding the
 * title and explanation to show.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

/**
 * A penalty the server put on one feature of the user's account until expiresAt.
 */
public class FeatureRestriction {

    @SerializedName("penalty_type")
    private String penaltyType;
    /**
     * A plain long with no unit stated on it; several other models in this package store times in
     * seconds.
     */
    @SerializedName("expires_at")
    private long expiresAt;
    /**
     * Gson leaves this null when the JSON has no variant object.
     */
    private Variant variant;

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getPenaltyType() {
        return penaltyType;
    }

    public Variant getVariant() {
        return variant;
    }

    /**
     * The text shown to the user for the restriction.
     */
    public static class Variant {

        private String title;
        private String explanation;

        public String getExplanation() {
            return explanation;
        }

        public String getTitle() {
            return title;
        }
    }
}
