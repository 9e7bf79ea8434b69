/*
 * Callers should check success before reading userData.
 */
package unnamed;

import com.ayetstudios.publishersdk.messages.SdkUserData;

/**
 * Receives the outcome of an SdkUserDataTask: the data on success, null otherwise.
 */
public interface UserDataCallback {
    void onResult(boolean success, SdkUserData userData);
}
