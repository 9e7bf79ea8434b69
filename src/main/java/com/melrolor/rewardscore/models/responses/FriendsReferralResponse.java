/*
 * The referral list is read from the reply's data key. A reply without that key leaves getData
 * returning null.
 */
package com.melrolor.rewardscore.models.responses;

import com.melrolor.rewardscore.models.FriendsReferral;

import java.util.ArrayList;

/**
 * A page of the user's referrals: each referred friend with the coins they earned the user.
 */
public class FriendsReferralResponse {
    private ArrayList<FriendsReferral> data;

    public ArrayList<FriendsReferral> getData() {
        return data;
    }
}
