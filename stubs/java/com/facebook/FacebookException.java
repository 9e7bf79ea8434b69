/*
 * Stand-in for com.facebook.FacebookException (Facebook Android SDK, facebook-core), which can't
 * be had here.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
