/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Play services auth),
 * which can't be had here. The id token is base64url JSON {"id", "email", "first_name",
 * "last_name"}, the format the backend stand-in reads.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String idToken;
    private final String email;

    GoogleSignInAccount(String idToken, String email) {
        this.idToken = idToken;
        this.email = email;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getEmail() {
        return email;
    }
}
