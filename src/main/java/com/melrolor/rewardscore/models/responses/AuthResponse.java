/*
 * Holds a parsed sign-in reply. Gson sets both fields from the JSON, and nothing here writes to
 * them afterwards.
 */
package com.melrolor.rewardscore.models.responses;

import com.google.gson.annotations.SerializedName;
import com.melrolor.rewardscore.models.User;

/**
 * The answer to register and authorize: the session token and the signed-in user.
 */
public class AuthResponse {

    /**
     * Read from the JSON key auth_token; it stays null if the reply has no such key.
     */
    @SerializedName("auth_token")
    private String authToken;
    private User user;

    public String getAuthToken() {
        return authToken;
    }

    public User getUser() {
        return user;
    }
}
