/*
 * Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInClient (Play services auth),
 * which can't be had here. The sign-in intent carries the account GoogleSignIn.setAccount named
 * (none: no extra); GoogleSignIn.getSignedInAccountFromIntent reads it back from the result data.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    static final String EXTRA_ID_TOKEN = "id_token";
    static final String EXTRA_EMAIL = "email";

    GoogleSignInClient() {
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        GoogleSignInAccount account = GoogleSignIn.namedAccount();
        if (account != null) {
            intent.putExtra(EXTRA_ID_TOKEN, account.getIdToken());
            intent.putExtra(EXTRA_EMAIL, account.getEmail());
        }
        return intent;
    }

    public Task<Void> signOut() {
        // Completes at once and clears nothing, whereas the real client clears the cached sign-in
        // through Play services.
        return Tasks.forResult(null);
    }
}
