/*
 * Sends sign-in and registration requests through the ApiClient singleton and routes every success
 * into onAuthorized. onAuthorized stores the returned auth token in the preferences, hands the
 * returned user to AppData, and only then calls the listener's onSuccess. Error callbacks go
 * straight to the listener's onFailure with the message, so nothing is stored when a request
 * fails. The three entry points differ only in the request they make.
 */
package unnamed;

import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.models.responses.AuthResponse;

/**
 * Signs the user in with the backend (POST /authorize, POST /register) and keeps the session: the
 * auth token goes to the preferences and the user to AppData.
 */
public abstract class AuthManager {

    public interface AuthListener {
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * via names the provider whose token this is ("facebook", "google").
     */
    public static void authenticate(String via, String token, AuthListener authListener) {
        // The response is cast to AuthResponse, so a response of any other type makes the cast
        // throw ClassCastException inside the callback.
        ApiClient.getInstance().authorizeWithToken(via, token,
                response -> onAuthorized((AuthResponse) response, authListener),
                authListener::onFailure);
    }

    public static void authenticateWithEmail(String email, String password, AuthListener authListener) {
        ApiClient.getInstance().authorizeWithEmail("email", email, password,
                response -> onAuthorized((AuthResponse) response, authListener),
                authListener::onFailure);
    }

    public static void register(String email, String password, String firstName, String lastName, AuthListener authListener) {
        // The platform value is always "android" for registrations made here.
        ApiClient.getInstance().register(email, password, firstName, lastName, "android",
                response -> onAuthorized((AuthResponse) response, authListener),
                authListener::onFailure);
    }

    /**
     * The token is stored before the user, so the USER_UPDATED listeners can already make
     * authorized calls.
     */
    public static void onAuthorized(AuthResponse response, AuthListener authListener) {
        SharedPreferenceManager.setAuthToken(response.getAuthToken());
        AppData.getInstance().updateUser(response.getUser());
        authListener.onSuccess();
    }
}
