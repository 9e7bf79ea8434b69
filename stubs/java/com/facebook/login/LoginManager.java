/*
 * Stand-in for com.facebook.login.LoginManager (Facebook Android SDK, facebook-login), which can't
 * be had here. It signs in the account named with setAccount (a test or the start sets it): the
 * result reaches the registered callback on the main thread after logInWithReadPermissions, with an
 * access token that is base64url JSON {"id", "email", "first_name", "last_name"}, the format the
 * backend stand-in reads. With no account set, the login is cancelled.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Collection;

public class LoginManager {
    private static LoginManager instance;
    private static JSONObject account;

    private FacebookCallback<LoginResult> callback;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /**
     * The Facebook account the next login signs in; a null id means none.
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
            account = json;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * The permissions are ignored and the token records no granted scopes, unlike the SDK, which
     * asks for each permission and reports granted and declined ones.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject signedIn;
            synchronized (LoginManager.class) {
                signedIn = account;
            }
            FacebookCallback<LoginResult> target = callback;
            if (target == null) {
                return;
            }
            if (signedIn == null) {
                target.onCancel();
                return;
            }
            String token = Base64.encodeToString(signedIn.toString().getBytes(StandardCharsets.UTF_8),
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            AccessToken accessToken = new AccessToken(token);
            AccessToken.setCurrentAccessToken(accessToken);
            target.onSuccess(new LoginResult(accessToken));
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        // The CallbackManager argument is ignored; the SDK routes the login result through it via
        // onActivityResult, whereas here logInWithReadPermissions calls the callback directly.
        this.callback = callback;
    }

    public void logOut() {
        // Only the current access token is cleared; the SDK also clears the current Profile.
        AccessToken.setCurrentAccessToken(null);
    }
}
