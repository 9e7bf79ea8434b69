/*
 * Gson fills user from the user key and earnOption from earn_option. Either one is null when its
 * key is missing, so callers should check both before use.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.EarnOption;
import com.melrolor.rewardscore.models.User;

/**
 * The user after completing an earn option, and the option with its new availability.
 */
public class InHouseTaskCompletedResponse {

    private User user;
    @SerializedName("earn_option")
    private EarnOption earnOption;

    public EarnOption getEarnOption() {
        return earnOption;
    }

    public User getUser() {
        return user;
    }
}
