/*
 * Adds the updated user, read from the user key, to the inherited success flag.
 */
package com.melrolor.rewardscore.models.responses;

import com.melrolor.rewardscore.models.User;

public class UserUpdatePhoneNumberResponse extends SuccessResponse {

    private User user;

    public User getUser() {
        return user;
    }
}
