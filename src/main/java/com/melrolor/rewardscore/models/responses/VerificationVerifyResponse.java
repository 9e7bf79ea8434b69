/*
 * Gson fills user from user and smsSent from sms_sent. A reply without sms_sent parses as false.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.User;

/**
 * The user after a phone number check; smsSent says a code was sent that the user must enter.
 */
public class VerificationVerifyResponse {

    private User user;
    @SerializedName("sms_sent")
    private boolean smsSent;

    public User getUser() {
        return user;
    }

    public boolean isSmsSent() {
        return smsSent;
    }
}
