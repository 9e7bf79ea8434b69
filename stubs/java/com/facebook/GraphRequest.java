/*
 * Stand-in for com.facebook.GraphRequest (Facebook Android SDK, facebook-core), which can't be had
 * here. A /me request answers, on the main thread, with the profile held in the access token (see
 * AccessToken): id, name, email.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class GraphRequest {
    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void executeAsync() {
        // No network call is made: the answer is decoded from the access token itself and the
        // parameters bundle is never read, whereas the SDK queries the Graph API with the
        // requested fields.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (accessToken == null) {
                callback.onCompleted(null, new GraphResponse(null, "An active access token must be used"));
                return;
            }
            try {
                JSONObject account = new JSONObject(new String(Base64.decode(accessToken.getToken(), Base64.URL_SAFE), StandardCharsets.UTF_8));
                JSONObject me = new JSONObject();
                me.put("id", account.getString("id"));
                me.put("name", (account.optString("first_name") + " " + account.optString("last_name")).trim());
                if (account.has("email")) {
                    me.put("email", account.getString("email"));
                }
                callback.onCompleted(me, new GraphResponse(me, null));
            } catch (JSONException | IllegalArgumentException e) {
                callback.onCompleted(null, new GraphResponse(null, "Invalid OAuth access token"));
            }
        });
    }
}
