package com.melrolor.rewardscore.models.responses;

/**
 * A page of the user's referrals. No fields yet: no caller reads one.
 */
public class FriendsReferralResponse {
}
