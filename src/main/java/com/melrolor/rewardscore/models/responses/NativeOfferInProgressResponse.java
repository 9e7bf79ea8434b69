package com.melrolor.rewardscore.models.responses;

/**
 * A page of the native offers the user has started. No fields yet: no caller reads one.
 */
public class NativeOfferInProgressResponse {
}
