/*
 * Gson model that holds only the status string of an offer's support record.
 */
package com.melrolor.rewardscore.models;

/**
 * The support info of a native offer: where the user stands with it.
 */
public class OfferSupport {

    private String status;

    public String getStatus() {
        return status;
    }
}
