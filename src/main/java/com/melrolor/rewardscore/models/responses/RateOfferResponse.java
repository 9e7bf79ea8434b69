package com.melrolor.rewardscore.models.responses;

/**
 * The answer to rating a native offer. No fields yet: no caller reads one.
 */
public class RateOfferResponse {
}
