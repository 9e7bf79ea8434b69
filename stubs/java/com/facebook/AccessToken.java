/*
 * Stand-in for com.facebook.AccessToken (Facebook Android SDK, facebook-core), which can't be had
 * here. The token string the login stand-in hands out is base64url JSON of the signed-in account,
 * {"id", "email", "first_name", "last_name"}: the format the backend stand-in reads.
 */
package com.facebook;

public final class AccessToken {
    private static AccessToken current;

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return current;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        current = accessToken;
    }

    public String getToken() {
        return token;
    }

    public boolean isExpired() {
        return false;
    }
}
