/*
 * Fetches SDK user data in the background from a signed request and reports it to one callback on
 * completion or cancellation. The task must be executed with exactly one callback; with any other
 * count no callback is stored and nothing is reported.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.ayetstudios.publishersdk.messages.SdkUserData;
import com.google.gson.Gson;

public class SdkUserDataTask extends AsyncTask<UserDataCallback, Void, Boolean> {
    public UserDataCallback callback = null;
    public Context context;
    public String appKey;
    public String referralCode;

    public SdkUserData userData;

    public SdkUserDataTask(Context context, String apiKey, String referralCode) {
        this.context = context;
        this.appKey = apiKey;
        this.referralCode = referralCode;
    }

    @Override
    public Boolean doInBackground(UserDataCallback... params) {
        return requestUserData(params);
    }

    public Boolean requestUserData(UserDataCallback... params) {
        if (params.length == 1) {
            callback = params[0];
            try {

                // A null or empty referral code is sent as the empty string. Any exception here,
                // including a null result or status from parsing, makes the task report failure.
                String jsonData = SignedRequestBuilder.build(context, appKey, referralCode != null && referralCode.length() > 0 ? referralCode : "");
                Gson jsonMapper = new Gson();
                userData = jsonMapper.fromJson(jsonData, SdkUserData.class);
                if (userData.getStatus().equals("success")) {
                    return true;
                } else {
                    return false;
                }

            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void onCancelled() {
        if (callback != null)
            callback.onResult(false, null);
    }

    @Override
    public void onPostExecute(Boolean success) {
        deliverResult(success);
    }

    public void deliverResult(Boolean success) {
        if (callback != null) {
            // Rechecks the status case-insensitively, so the callback receives user data only when
            // both checks pass; otherwise it gets false and null.
            if (success && userData != null && userData.getStatus() != null && userData.getStatus().equalsIgnoreCase("success")) {
                callback.onResult(true, userData);
            } else {
                callback.onResult(false, null);
            }
        }
    }
}
