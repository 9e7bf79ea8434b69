/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which this build cannot fetch.
 * Only the members the app calls exist.
 */
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private String userIdentifier;

    public void setUserIdentifier(String userIdentifier) {
        this.userIdentifier = userIdentifier;
    }

    public String getUserIdentifier() {
        return userIdentifier;
    }
}
