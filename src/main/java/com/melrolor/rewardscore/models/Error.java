/*
 * Gson model of an API error that can also be built directly through the constructor. toString
 * gives the code and technical message for logs, while getFriendlyMessage is the text BaseActivity
 * shows.
 */
package com.melrolor.rewardscore.models;

import com.google.gson.annotations.SerializedName;

/**
 * An API error: the "error" object of a failed response's body. friendlyMessage is the text meant
 * for the user.
 */
public class Error {

    private int code;
    private String message;
    @SerializedName("friendly_message")
    private String friendlyMessage;

    public Error(int code, String message, String friendlyMessage) {
        this.code = code;
        this.message = message;
        this.friendlyMessage = friendlyMessage;
    }

    public int getCode() {
        return code;
    }

    public String getFriendlyMessage() {
        return friendlyMessage;
    }

    @Override
    public String toString() {
        // Leaves out friendlyMessage; a null message is printed as "null", for example "Error 500:
        // null".
        return "Error " + code + ": " + message;
    }
}
