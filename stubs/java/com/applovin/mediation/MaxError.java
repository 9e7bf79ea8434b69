/*
 * Stand-in for the AppLovin MAX SDK (com.applovin:applovin-sdk), which this build cannot fetch.
 * Only the members the app calls exist.
 */
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
