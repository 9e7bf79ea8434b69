/*
 * Stand-in for com.facebook.GraphResponse (Facebook Android SDK, facebook-core), which can't be had
 * here.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    private final JSONObject jsonObject;
    private final String error;

    GraphResponse(JSONObject jsonObject, String error) {
        this.jsonObject = jsonObject;
        this.error = error;
    }

    public JSONObject getJSONObject() {
        return jsonObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (error == null ? "responseCode: 200, graphObject: " + jsonObject : "error: " + error) + "}";
    }
}
