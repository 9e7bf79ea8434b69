package com.melrolor.rewardscore.models.responses;

/**
 * A page of the native offers the user has started, in the shape of any page of offers.
 */
public class NativeOfferInProgressResponse extends OffersResponse {
}
