/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Play services auth), which
 * can't be had here. It signs in the account named with setAccount (a test or the start sets it):
 * the sign-in intent of GoogleSignInClient carries it, and the result data handed back to the
 * activity gives it to getSignedInAccountFromIntent. With no account set, the sign-in is cancelled
 * (status 12501, SIGN_IN_CANCELLED).
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public final class GoogleSignIn {
    private static GoogleSignInAccount account;

    /**
     * The Google account the next sign-in signs in; a null id means none.
     */
    public static synchronized void setAccount(String id, String email, String firstName, String lastName) {
        if (id == null) {
            account = null;
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("email", email);
            json.put("first_name", firstName);
            json.put("last_name", lastName);
            String token = Base64.encodeToString(json.toString().getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            account = new GoogleSignInAccount(token, email);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static synchronized GoogleSignInAccount namedAccount() {
        return account;
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        // The activity and options are ignored, so requestEmail and similar settings change
        // nothing; the real client signs in as those options ask.
        return new GoogleSignInClient();
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || !data.hasExtra(GoogleSignInClient.EXTRA_ID_TOKEN)) {
            return Tasks.forException(new ApiException(new com.google.android.gms.common.api.Status(12501, "SIGN_IN_CANCELLED")));
        }
        return Tasks.forResult(new GoogleSignInAccount(data.getStringExtra(GoogleSignInClient.EXTRA_ID_TOKEN),
                data.getStringExtra(GoogleSignInClient.EXTRA_EMAIL)));
    }
}
