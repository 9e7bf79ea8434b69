/*
 * Stand-in for com.facebook.FacebookAuthorizationException (Facebook Android SDK, facebook-core),
 * which can't be had here.
 */
package com.facebook;

public class FacebookAuthorizationException extends FacebookException {
    public FacebookAuthorizationException(String message) {
        super(message);
    }
}
