/*
 * Stand-in for the AdscendMedia adwall SDK's Profile model, which this build cannot fetch.
 * Only the members the project calls exist.
 */
package com.adscendmedia.sdk.rest.model;

import android.content.Context;

import org.json.JSONObject;

public class Profile {
    /** The profile as the JSON body of a user-profile request; this stand-in holds no fields, so it is empty. */
    public JSONObject getProfileJSON(Context context) {
        return new JSONObject();
    }
}
