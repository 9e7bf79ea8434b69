/*
 * Fills user from the reply's user key; it is null when the key is absent.
 */
package com.melrolor.rewardscore.models.responses;

import com.melrolor.rewardscore.models.User;

/**
 * The user as it stands after a payout request.
 */
public class RequestPayoutResponse {

    private User user;

    public User getUser() {
        return user;
    }
}
