/*
 * Stand-in for the AdscendMedia adwall SDK's Offer model, which this build cannot fetch.
 * Only the members the project calls exist; Gson fills it from the adwall's JSON.
 */
package com.adscendmedia.sdk.rest.model;

public class Offer {
    /** Whether the offer belongs to a video; the field name is this stand-in's own. */
    public boolean videoAssociated;

    public boolean isVideoAssociatedOffer() {
        return videoAssociated;
    }
}
