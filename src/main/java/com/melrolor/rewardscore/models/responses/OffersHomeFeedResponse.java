package com.melrolor.rewardscore.models.responses;

/**
 * The offers of the home feed. No fields yet: no caller reads one.
 */
public class OffersHomeFeedResponse {
}
