/*
 * Sends the app's backend requests through Volley and hands the parsed results or error text to
 * callers. The endpoint methods build a path and a map of string parameters, then go through
 * requestWithDevice. It shows the global loader and, when possible, a progress dialog, then
 * fetches device info asynchronously (breadcrumbs skip this) and calls requestInternal.
 * requestInternal adds the auth token and device to the query for GET or to the body map
 * otherwise, then queues a JsonRequest under a tag with a retry policy. handleResponse and
 * handleError hide the loader and dismiss the dialog, and handleVolleyError sends each failure
 * either to ErrorBus or to the callback, depending on the status, the error code and the tag.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.melrolor.rewardscore.R;
import com.melrolor.rewardscore.extras.VolleyErrorHelper;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.DeviceInfo;
import com.melrolor.rewardscore.models.Error;
import com.melrolor.rewardscore.models.OfferSupport;
import com.melrolor.rewardscore.models.Paging;
import com.melrolor.rewardscore.models.PayoutDenomination;
import com.melrolor.rewardscore.models.User;
import com.melrolor.rewardscore.models.responses.AuthResponse;
import com.melrolor.rewardscore.models.responses.EarnOptionsResponse;
import com.melrolor.rewardscore.models.responses.EarningsResponse;
import com.melrolor.rewardscore.models.responses.FriendsReferralResponse;
import com.melrolor.rewardscore.models.responses.InHouseTaskCompletedResponse;
import com.melrolor.rewardscore.models.responses.InitResponse;
import com.melrolor.rewardscore.models.responses.LeaderboardPagingResponse;
import com.melrolor.rewardscore.models.responses.LeaderboardResponse;
import com.melrolor.rewardscore.models.responses.NativeOfferInProgressResponse;
import com.melrolor.rewardscore.models.responses.OffersHomeFeedResponse;
import com.melrolor.rewardscore.models.responses.OffersHomeTabbedResponse;
import com.melrolor.rewardscore.models.responses.OffersResponse;
import com.melrolor.rewardscore.models.responses.PayoutResponse;
import com.melrolor.rewardscore.models.responses.RateOfferResponse;
import com.melrolor.rewardscore.models.responses.RedeemResponse;
import com.melrolor.rewardscore.models.responses.RequestPayoutResponse;
import com.melrolor.rewardscore.models.responses.SuccessResponse;
import com.melrolor.rewardscore.models.responses.UserUpdatePhoneNumberResponse;
import com.melrolor.rewardscore.models.responses.VerificationSendSMSCodeResponse;
import com.melrolor.rewardscore.models.responses.VerificationVerifyResponse;
import com.melrolor.rewardscore.models.responses.VerificationVerifySMSCodeResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {

    /**
     * Shared instance that getInstance creates on first use and returns after that.
     */
    public static ApiClient instance;
    /**
     * Read once when the client is built. Endpoint methods that take no Context pass this one as
     * the dialog context, so their dialog appears only if AppUtils.isActivityAlive accepts it.
     */
    public final Context context = AppContext.get();

    /**
     * Success half of the listener pair that createCallback merges into one ApiCallback.
     */
    public interface SuccessListener {
        void onResponse(Object responseObject);
    }

    /**
     * Error half of that pair; a null ErrorListener makes createCallback post the error to
     * ErrorBus instead.
     */
    public interface ErrorListener {
        void onError(String error);
    }

    /**
     * Form that requestWithDevice and the response and error paths take. Methods with an
     * ApiCallback parameter pass it through unchanged, so no ErrorBus fallback applies to them and
     * their onError must be ready for every message.
     */
    public interface ApiCallback {
        void onResponse(Object responseObject);

        void onError(String error);
    }

    /**
     * Replaces every "[offer_id]" in the path, without URL-encoding the id:
     * "/offers/offer/[offer_id]/rate" with "42" gives "/offers/offer/42/rate".
     */
    public static String fillOfferId(String path, String offerId) {
        return path.replace("[offer_id]", offerId);
    }

    /**
     * Lazily creates the shared client on the first call; every later call returns that same
     * object.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }

        return instance;
    }

    /**
     * successListener is called directly, so it must be non-null. errorListener may be null, in
     * which case errors go to ErrorBus.
     */
    public ApiCallback createCallback(final SuccessListener successListener, final ErrorListener errorListener) {
        return new ApiCallback() {
            @Override
            public void onResponse(Object responseObject) {
                successListener.onResponse(responseObject);
            }

            @Override
            public void onError(String error) {
                if (errorListener != null) {
                    errorListener.onError(error);
                } else {
                    // Empty messages are dropped rather than posted; a message such as "Timeout"
                    // becomes Error(0, "Timeout", "Timeout").
                    if (!error.isEmpty()) {
                        ErrorBus.post(new Error(0, error, error));
                    }
                }
            }
        };
    }

    /**
     * Lists offers. The empty message means no progress dialog appears, and paging must be
     * non-null because its offset and count are always read.
     */
    public void getOffers(
            final int type,
            final String sortBy,
            final Paging paging,
            final boolean loadLiveOffers,
            final SuccessListener successListener,
            final ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();

        // Only positive types are sent as "category", so 0 or a negative value asks for all
        // categories.
        if (type > 0) {
            params.put("category", String.valueOf(type));
        }

        if (sortBy != null && !sortBy.isEmpty()) {
            params.put("sort_by", sortBy);
        }

        // With offset 20 and count 10 the request carries offset=20, count=10 and
        // load_live_offers=0 or 1. For GET these go into the query in HashMap order, which is not
        // fixed.
        params.put("offset", String.valueOf(paging.getOffset()));
        params.put("count", String.valueOf(paging.getCount()));
        params.put("load_live_offers", loadLiveOffers ? "1" : "0");

        requestWithDevice(
                context,
                Request.Method.GET,
                "/offers/all",
                "tag_all",
                params,
                "",
                OffersResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Same request as getOffers with live offers always turned off.
     */
    public void getOffersPage(
            final int type,
            final String sortBy,
            final Paging paging,
            final SuccessListener successListener,
            final ErrorListener errorListener) {

        getOffers(type, sortBy, paging, false, successListener, errorListener);
    }

    /**
     * Uses the caller's context, not the field. The null message means no dialog, and a null
     * context falls back to AppContext for the queue.
     */
    public void getOffersHomeFeed(
            final Context context,
            final boolean loadLiveOffers,
            final SuccessListener successListener,
            final ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("load_live_offers", loadLiveOffers ? "1" : "0");

        requestWithDevice(
                context,
                Request.Method.GET,
                "/offers/home/feed",
                "tag_offers_home_feed",
                params,
                null,
                OffersHomeFeedResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Passes a null context, so no dialog is shown and requestWithDevice uses AppContext for the
     * queue.
     */
    public void getOffersHomeTabbed(final boolean loadLiveOffers,
                                    final SuccessListener successListener,
                                    final ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("load_live_offers", loadLiveOffers ? "1" : "0");

        requestWithDevice(
                null,
                Request.Method.GET,
                "/offers/home/tabbed",
                "tag_offers_home_tabbed",
                params,
                "",
                OffersHomeTabbedResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * The id is put into the path unencoded. The tag "tag_native_offers" is shared with
     * getOffersInProgress, so anything keyed on that tag covers both.
     */
    public void getOfferwallOffers(final String id,
                                   final Paging paging,
                                   final SuccessListener successListener,
                                   final ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(paging.getOffset()));
        params.put("count", String.valueOf(paging.getCount()));

        requestWithDevice(
                null,
                Request.Method.GET,
                "/offers/offerwall/[earn_option_id]".replace("[earn_option_id]", id),
                "tag_native_offers",
                params,
                "",
                OffersResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Uploads breadcrumbs. The "/breadcrumb" path makes requestWithDevice skip the device lookup
     * and send no device field.
     */
    public void sendBreadcrumbs(ArrayList breadcrumbs, final ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        // The whole list is sent as one JSON string under the "breadcrumbs" key of the POST body.
        params.put("breadcrumbs", gson.toJson(breadcrumbs, ArrayList.class));

        requestWithDevice(
                null,
                Request.Method.POST,
                "/breadcrumb",
                "tag_breadcrumb",
                params,
                "",
                JSONObject.class,
                new ApiCallback() {
                    @Override
                    public void onResponse(Object response) {
                        // The cast follows from JSONObject.class being the class requested;
                        // success and error are both passed on to the caller's callback.
                        handleJson((JSONObject) response);
                    }

                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }

                    public void handleJson(JSONObject response) {
                        callback.onResponse(response);
                    }
                });
    }

    /**
     * Posts the rating for one offer; the caller's callback receives the RateOfferResponse or the
     * error text directly.
     */
    public void rateOffer(String offerId, String rating, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("rating", rating);

        requestWithDevice(
                null,
                Request.Method.POST,
                fillOfferId("/offers/offer/[offer_id]/rate", offerId),
                "tag_rate_native_offer",
                params,
                "",
                RateOfferResponse.class,
                callback
        );
    }

    /**
     * Creates an account. The dialog text is read from the context field, and the dialog shows
     * only if that context counts as a live activity.
     */
    public void register(
            final String email,
            final String password,
            final String firstName,
            final String lastName,
            final String platform,
            final SuccessListener successListener,
            final ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("email", email);
        params.put("password", password);
        params.put("first_name", firstName);
        params.put("last_name", lastName);
        params.put("platform", platform);

        requestWithDevice(
                context,
                Request.Method.POST,
                "/register",
                "tag_auth",
                params,
                context.getString(R.string.auth_dialog_text),
                AuthResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Posts a report reason for one offer; a SuccessResponse or the error text goes straight to
     * the caller's callback.
     */
    public void reportOffer(String offerId, String reason, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("reason", reason);

        requestWithDevice(
                null,
                Request.Method.POST,
                fillOfferId("/offers/offer/[offer_id]/report", offerId),
                "tag_report_native_offer",
                params,
                "",
                SuccessResponse.class,
                callback
        );
    }

    /**
     * Sends the emailed verification code with the new password. The "tag_auth" tag is shared with
     * register and both authorize methods.
     */
    public void resetPassword(
            final String verificationCode,
            final String password,
            final String email,
            final SuccessListener successListener,
            final ErrorListener errorListener) {

        Map<String, String> params = new HashMap<>();
        params.put("verification_code", verificationCode);
        params.put("password", password);
        params.put("email", email);

        requestWithDevice(
                context,
                Request.Method.POST,
                "/reset_password",
                "tag_auth",
                params,
                "",
                SuccessResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * isResend is sent as its decimal string, so 1 becomes is_resend=1.
     */
    public void sendSmsCode(int isResend, SuccessListener successListener, ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("is_resend", String.valueOf(isResend));

        requestWithDevice(
                context,
                Request.Method.POST,
                "/verification/send_sms_code",
                "code_send",
                params,
                "",
                VerificationSendSMSCodeResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Posts to the same earn-option endpoint as completeEarnOption, with the id fixed to 3 and a
     * referral_code parameter.
     */
    public void submitReferralCode(final Context context, final String referralCode, final ApiCallback callback) {
        String path = "/earn_options/[earn_option_id]".replace("[earn_option_id]", "3");
        Map<String, String> params = new HashMap<>();
        params.put("referral_code", referralCode);

        requestWithDevice(
                context,
                Request.Method.POST,
                path,
                "tag_submit_referral_code",
                params,
                "",
                InHouseTaskCompletedResponse.class,
                callback);
    }

    /**
     * Records a click with no parameters besides the auth token and device. Both the response and
     * any error are ignored, so the call never reports back.
     */
    public void trackOfferClick(String offerId) {
        HashMap<String, String> params = new HashMap<>();

        requestWithDevice(
                null,
                Request.Method.POST,
                fillOfferId("/offers/offer/[offer_id]/track/click", offerId),
                "tag_track_offers",
                params,
                "",
                JSONObject.class,
                new ApiCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleJson((JSONObject) response);
                    }

                    // Failures are dropped on purpose: neither ErrorBus nor a listener is told.
                    @Override
                    public void onError(String error) {

                    }

                    public void handleJson(JSONObject responseObject) {

                    }
                }
        );
    }

    /**
     * Batches impression events for the given offer ids into one POST. An empty set still sends
     * data=[].
     */
    public void trackImpressions(HashSet<String> impressions) {
        Map<String, String> params = new HashMap<>();
        JSONArray all = new JSONArray();

        for (String offerId : impressions) {
            JSONObject json = new JSONObject();
            try {
                json.put("offer_id",offerId);
                json.put("event","impression");

                all.put(json);
            } catch (JSONException e) {

            }
        }

        // Two ids give
        // data=[{"offer_id":"a","event":"impression"},{"offer_id":"b","event":"impression"}], with
        // the order taken from the HashSet.
        params.put("data", all.toString());

        requestWithDevice(
                null,
                Request.Method.POST,
                "/offers/track",
                "tag_track_offers",
                params,
                "",
                JSONObject.class,
                new ApiCallback() {
                    @Override
                    public void onResponse(Object response) {
                        handleJson((JSONObject) response);
                    }

                    @Override
                    public void onError(String error) {

                    }

                    public void handleJson(JSONObject responseObject) {

                    }
                }
        );
    }

    /**
     * Updates the user's payout email with PUT /user. A null context gives an empty message, so no
     * dialog appears and AppContext is used for the queue.
     */
    public void updatePaypalEmail(Context context, String email, ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("paypal_email", email);

        String message = context != null ? context.getString(R.string.updating) : "";

        requestWithDevice(
                context,
                Request.Method.PUT,
                "/user",
                "tag_user_update",
                params,
                message,
                User.class,
                callback
        );
    }

    /**
     * Sends the number with its country and ISO codes using PUT. verifyPhoneNumber posts the same
     * three fields to a different path.
     */
    public void updatePhoneNumber(String phoneNumber, String countryCode, String isoCode, SuccessListener successListener, ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        params.put("phone_country_code", countryCode);
        params.put("phone_iso_code", isoCode);

        requestWithDevice(
                this.context,
                Request.Method.PUT,
                "/user/phone_number",
                "update_phone_number",
                params,
                "",
                UserUpdatePhoneNumberResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * UTF-8 form-encodes one query value, for example "a b&c" becomes "a+b%26c". If UTF-8 is
     * reported unsupported it returns "". Values must be non-null because they go straight to
     * URLEncoder.encode.
     */
    public String encodeParam(String string) {
        String encoded = "";

        try {
            encoded = URLEncoder.encode(string, "UTF-8");
        } catch (UnsupportedEncodingException error) {
            error.printStackTrace();
        }

        return encoded;
    }

    /**
     * requestWithDevice with an empty message, so no progress dialog.
     */
    public final void requestSimple(Context context, final int method, final String path, final String tag, Map<String, String> paramsData, Class clazz, ApiCallback callback) {
        requestWithDevice(context, method, path, tag, paramsData, "", clazz, callback);
    }

    /**
     * Common entry for every request. paramsData must be mutable for non-GET methods, because
     * requestInternal adds the auth token and device to it.
     */
    public final void requestWithDevice(final Context context, final int method, final String path, final String tag, final Map<String, String> paramsData, final String message, final Class clazz, final ApiCallback callback) {
        // The loader shown here is hidden again in handleResponse or handleError, so each request
        // must end in one of those for the loader to go away.
        LoadingManager.get().show();

        final ProgressDialog progressDialog;
        final boolean isShowDialog;
        // A dialog needs all three: a context, a non-empty message, and an activity that AppUtils
        // reports alive. Passing null or "" as the message suppresses it.
        if (context != null && message != null && !message.isEmpty() && AppUtils.isActivityAlive(context)) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(message);
            progressDialog.show();
            isShowDialog = true;
        } else {
            progressDialog = null;
            isShowDialog = false;
        }

        // The request itself always gets a context, even when no dialog could be shown.
        final Context requestContext = context == null ? AppContext.get() : context;

        // Breadcrumb uploads are sent without device info
        if (!path.equals("/breadcrumb")) {
            // The request is sent only from inside this callback, so nothing is queued until
            // device info has arrived.
            DeviceInfo.getDeviceInfo(device -> {
                Logger2.log("ApiClient", "Device info: " + device);
                requestInternal(method, path, tag, paramsData, device, clazz, progressDialog, isShowDialog, requestContext, callback);
            });
            // Returning here keeps the breadcrumb branch below from sending a second request.
            return;
        }

        requestInternal(method, path, tag, paramsData, "", clazz, progressDialog, isShowDialog, requestContext, callback);
    }

    /**
     * For requests with no parameters of their own: the map is fresh and mutable, so
     * requestInternal can add to it.
     */
    public final void requestWithMessage(final Context context, final int method, final String path, final String tag, final String message, final Class clazz, final ApiCallback callback) {
        requestWithDevice(context, method, path, tag, new HashMap<String, String>(), message, clazz, callback);
    }

    /**
     * Same as requestWithMessage with an empty message, so no dialog.
     */
    public final void requestWithoutParams(final Context context, final int method, final String path, final String tag, final Class clazz, final ApiCallback callback) {
        Map<String, String> params = new HashMap<>();

        requestWithDevice(context, method, path, tag, params, "", clazz, callback);
    }

    /**
     * Builds the URL and body and queues the request; the context here is already non-null, as
     * requestWithDevice supplies it.
     */
    public final void requestInternal(final int method, final String path, final String tag, Map<String, String> paramsData, final String device, final Class clazz, final ProgressDialog progressDialog, final boolean isShowDialog, final Context context, final ApiCallback callback) {
        String url;
        String params = "";

        // For GET the auth token comes first and is not encoded. Each parameter then follows, for
        // example auth_token=T&offset=0&count=10.
        if (method == Request.Method.GET) {
            params = "auth_token=" + SharedPreferenceManager.getAuthToken();

            for (Map.Entry<String, String> entry : paramsData.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // Keys are added as they are; only the values pass through encodeParam.
                params += "&" + key + "=" + encodeParam(value);
            }
        } else {
            // For other methods the token and device travel in the body map, and this changes the
            // caller's map.
            paramsData.put("auth_token", SharedPreferenceManager.getAuthToken());

            if (!device.isEmpty()) {
                paramsData.put("device", device);
            }

            Logger2.log("ApiClient", "Params: " + paramsData.keySet());
        }

        // The device is also put in the query for every method whenever it is non-empty. A POST
        // with device "d" gets the query device=d, and with no device the query is empty.
        if (!device.isEmpty()) {
            params += (params.isEmpty() ? "device=" : "&device=") + encodeParam(device);
        }

        // The URL always ends with a "?" followed by the query, even an empty one, so the indexOf
        // below always finds a '?'.
        url = AppUtils.getApiUrl(path) + "?" + params;
        // Only the address without the query and the parameter names are logged, the values hold credentials
        Logger2.log("ApiClient", "URL: " + url.substring(0, url.indexOf('?')));
        Logger2.log("ApiClient", "Params: " + paramsData.keySet());

        // The two handlers are given the same values that handleResponse and handleError take:
        // dialog flag, context, progress dialog and callback, plus the tag for errors.
        JsonRequest jsObjRequest = new JsonRequest(
                method,
                url,
                paramsData,
                clazz,
                new ResponseHandler(this, isShowDialog, context, progressDialog, callback),
                new ErrorHandler(this, tag, context, callback, isShowDialog, progressDialog));

        // 20 000 ms is the first timeout. With Volley's default one retry and backoff multiplier
        // of 1, the retry waits 40 000 ms.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                20_000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        ));

        // The tag is what clearCachedOptions passes to cancelAll, and what handleVolleyError
        // checks for its special cases.
        RequestQueueManager.get(context).add(jsObjRequest, tag);
    }

    /**
     * Routes a failed request. These paths call the callback: a non-300 response with a parseable
     * error, a body without a parseable error, and a failure without response data. A 300 and a
     * routed error code do not.
     */
    public final void handleVolleyError(VolleyError error, String tag, Context context, ApiCallback callback, boolean inProgress, ProgressDialog progressDialog) {
        NetworkResponse response = error.networkResponse;

        // Only a response that carries a body is parsed; anything else gets a message from
        // VolleyErrorHelper instead.
        if (response != null && response.data != null) {
            try {
                if (response.statusCode == 300) {
                    // For the global leaderboard a 300 is dropped without any notice; every other
                    // tag posts the parsed error to ErrorBus with the flag set.
                    if (!tag.equals("leaderboard")) {
                        JSONObject json = new JSONObject(new String(response.data)).getJSONObject("error");
                        Gson gson = new Gson();
                        Error apiError = gson.fromJson(json.toString(), Error.class);
                        ErrorBus.postWithFlag(apiError, true);

                        Logger2.log("ApiClient", apiError.toString());
                    }
                } else {
                    JSONObject json = new JSONObject(new String(response.data)).getJSONObject("error");
                    Gson gson = new Gson();
                    Error apiError = gson.fromJson(json.toString(), Error.class);

                    int code = apiError.getCode();
                    String friendlyMessage = apiError.getFriendlyMessage();

                    // Forgot-password errors skip the code check below and always reach the
                    // callback, with the friendly message or the generic text.
                    if (tag.equals("tag_forgot_password")) {
                        if (friendlyMessage != null && !friendlyMessage.isEmpty()) {
                            callback.onError(friendlyMessage);
                        } else {
                            callback.onError(StringResolver.getString(R.string.generic_error));
                        }
                    } else {
                        // These five codes go to ErrorBus instead of the caller. Code 204 is
                        // posted, while code 400 with friendly message "Bad email" calls
                        // onError("Bad email"), and a null or empty message gives the generic
                        // text.
                        if (code == 200 || code == 203 || code == 204 || code == 205 || code == 215) {
                            ErrorBus.postWithFlag(apiError, true);
                        } else if (friendlyMessage != null && !friendlyMessage.isEmpty()) {
                            callback.onError(friendlyMessage);
                        } else {
                            callback.onError(StringResolver.getString(R.string.generic_error));
                        }
                    }

                    Logger2.log("ApiClient", apiError.toString());
                }
            } catch (JSONException e) {
                // The body had no parseable "error" object, such as a proxy's HTML page. The
                // original VolleyError is reported and the callback gets the generic error text.
                e.printStackTrace();
                ErrorReporter.report(error);
                callback.onError(StringResolver.getString(R.string.generic_error));
            }
        } else {
            // No body, such as a timeout or lost connection: the helper's message is passed to the
            // callback without any ErrorBus post.
            String message = VolleyErrorHelper.getMessage(error, context);
            callback.onError(message);
        }

        // The dialog is dismissed only if one was shown, the activity is still alive and the
        // dialog is still on screen; the loader was already hidden by handleError.
        if (inProgress && AppUtils.isActivityAlive(context)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                dismissDialog(progressDialog);
            }
        }
    }

    /**
     * Fetches startup data without a dialog, since the message is null.
     */
    public void getInitData(final Context context, final SuccessListener successListener, final ErrorListener errorListener) {
        requestWithMessage(
                context,
                Request.Method.GET,
                "/init",
                "tag_init",
                null,
                InitResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Posts the phone number and its country and ISO codes to start verification; the dialog
     * context is the field.
     */
    public void verifyPhoneNumber(String phoneNumber, String countryCode, String isoCode, SuccessListener successListener, ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phoneNumber);
        params.put("phone_country_code", countryCode);
        params.put("phone_iso_code", isoCode);


        requestWithDevice(
                this.context,
                Request.Method.POST,
                "/verification/verify",
                "phone_verification",
                params,
                "",
                VerificationVerifyResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Posts the integrity token; the result is parsed as IntegrityResponse.
     */
    public void verifyIntegrity(Context context, String token, SuccessListener successListener, ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("integrity_token", token);

        requestWithDevice(
                context,
                Request.Method.POST,
                "/devices/integrity",
                "tag_play_integrity_verify_data",
                params,
                "",
                IntegrityResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Posts the code the user typed; it shares the "code_verification" tag with verifyEmail.
     */
    public void verifySmsCode(String code, SuccessListener successListener, ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("sms_code", code);

        requestWithDevice(
                context,
                Request.Method.POST,
                "/verification/verify_sms_code",
                "code_verification",
                params,
                "",
                VerificationVerifySMSCodeResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * The code goes into the path unencoded. The "verifying" dialog uses the context field.
     */
    public void verifyEmail(final String verificationCode, final SuccessListener successListener, final ErrorListener errorListener) {
        requestWithDevice(
                context,
                Request.Method.POST,
                "/verify_email/[verification_code]".replace("[verification_code]", verificationCode),
                "code_verification",
                new HashMap<String, String>(),
                context.getString(R.string.verifying),
                SuccessResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Token sign-in. It shares the /authorize endpoint with authorizeWithEmail, and "via" says
     * which form is used.
     */
    public void authorizeWithToken(final String via,
                                   final String token,
                                   final SuccessListener successListener,
                                   final ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("via", via);
        params.put("token", token);

        requestWithDevice(
                context,
                Request.Method.POST,
                "/authorize",
                "tag_auth",
                params,
                context.getString(R.string.auth_dialog_text),
                AuthResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Email and password sign-in on the same endpoint, with the same dialog text and tag.
     */
    public void authorizeWithEmail(final String via,
                                   final String email,
                                   final String password,
                                   final SuccessListener successListener,
                                   final ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("via", via);
        params.put("email", email);
        params.put("password", password);

        requestWithDevice(
                context,
                Request.Method.POST,
                "/authorize",
                "tag_auth",
                params,
                context.getString(R.string.auth_dialog_text),
                AuthResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Cancels queued or running requests from getEarnOptions and getPayoutOptions, which use these
     * two tags.
     */
    public void clearCachedOptions(Context context) {
        RequestQueueManager.get(context).cancelAll("tag_earn_options");
        RequestQueueManager.get(context).cancelAll("tag_payout_options");
    }

    public void completeEarnOption(final Context context,
                                   final int earnOptionId,
                                   final int completions,
                                   final SuccessListener successListener,
                                   final ErrorListener errorListener) {
        // With earnOptionId 7 and completions 2 this posts to /earn_options/7 with completions=2.
        String path = "/earn_options/[earn_option_id]".replace("[earn_option_id]", "" + earnOptionId);
        Map<String, String> params = new HashMap<>();
        // Zero or negative completions leave the field out of the request.
        if (completions > 0) params.put("completions", String.valueOf(completions));

        requestWithDevice(
                context,
                Request.Method.POST,
                path,
                "tag_earn_options_complete",
                params,
                "",
                InHouseTaskCompletedResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    public void redeemPayout(final Context context,
                             PayoutDenomination payoutDenomination,
                             final String emailInput,
                             final String extraInput1,
                             final String extraInput2,
                             final SuccessListener successListener,
                             final ErrorListener errorListener) {
        // A denomination with option id 5 and id 12 gives "/payout_options/5/denomination/12".
        String path = "/payout_options/[option_id]/denomination/[denomination_id]"
                .replace("[option_id]", "" + payoutDenomination.getPayoutOptionId())
                .replace("[denomination_id]", "" + payoutDenomination.getId());
        Map<String, String> params = new HashMap<>();
        params.put("email_input", emailInput);
        // Extra inputs are sent only when non-null; email_input is always set.
        if (extraInput1 != null) params.put("extra_input_1", extraInput1);
        if (extraInput2 != null) params.put("extra_input_2", extraInput2);

        requestWithDevice(
                context,
                Request.Method.POST,
                path,
                "tag_redeem_request",
                params,
                context.getString(R.string.loading),
                RequestPayoutResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * An IllegalArgumentException from dismiss is reported; any other exception is ignored, so a
     * failed dismiss never reaches the caller.
     */
    public void dismissDialog(ProgressDialog progressDialog) {
        try {
            progressDialog.dismiss();
        } catch (final IllegalArgumentException e) {
            ErrorReporter.report(e);
        } catch (final Exception e) {
            // Do nothing.
        }
    }

    /**
     * Success path: the dialog goes first, then the loader, and only then the callback, so the
     * callback runs with both already gone.
     */
    public static void handleResponse(ApiClient apiClient, boolean isShowDialog, Context context, ProgressDialog progressDialog, ApiCallback callback, Object response) {
        if (isShowDialog) {
            if (AppUtils.isActivityAlive(context)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    apiClient.dismissDialog(progressDialog);
                }
            }
        }

        // response must be non-null, since its toString is logged before the callback runs.
        Logger2.log("ApiClient", "Response: " + response.toString());
        LoadingManager.get().hide();

        callback.onResponse(response);
    }

    public static void handleError(ApiClient apiClient, String tag, Context context, ApiCallback callback, boolean isShowDialog, ProgressDialog progressDialog, VolleyError error) {
        // The loader is hidden before routing, so it disappears even on paths that never call the
        // callback.
        LoadingManager.get().hide();
        apiClient.handleVolleyError(error, tag, context, callback, isShowDialog, progressDialog);
    }

    /**
     * Pages through earnings. It shares the "tag_referral" tag with getReferrals, so cancelling
     * that tag stops both.
     */
    public void getEarnings(final Context context, final int offset, final int count, final ApiCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));

        requestSimple(
                context,
                Request.Method.GET,
                "/earn_data",
                "tag_referral",
                params,
                EarningsResponse.class,
                callback
        );
    }

    /**
     * withLoader true shows a "loading" dialog and needs a non-null context for the string; false
     * passes null and shows none.
     */
    public void getEarnOptions(final Context context, final boolean withLoader, final SuccessListener successListener, final ErrorListener errorListener) {
        requestWithMessage(
                context,
                Request.Method.GET,
                "/earn_options",
                "tag_earn_options",
                withLoader ? context.getString(R.string.loading) : null,
                EarnOptionsResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * The "tag_forgot_password" tag makes handleVolleyError send every parsed error to the
     * callback, never to ErrorBus.
     */
    public void forgotPassword(final String email, final SuccessListener successListener, final ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("email", email);

        requestWithDevice(
                context,
                Request.Method.POST,
                "/forgot_password",
                "tag_forgot_password",
                params,
                "",
                SuccessResponse.class,
                createCallback(successListener, errorListener)
        );
    }


    /**
     * Pages offers filtered by status; paging must be non-null.
     */
    public void getOffersInProgress(final String status, final Paging paging, final SuccessListener successListener,
                                    final ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(paging.getOffset()));
        params.put("count", String.valueOf(paging.getCount()));
        params.put("status", status);

        requestWithDevice(
                null,
                Request.Method.GET,
                "/offers/progress",
                "tag_native_offers",
                params,
                "",
                NativeOfferInProgressResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Fetches support info for one offer with no dialog and no parameters of its own.
     */
    public void getOfferSupport(String offerId, ApiCallback callback) {
        requestWithMessage(
                null,
                Request.Method.GET,
                fillOfferId("/offers/offer/[offer_id]/support", offerId),
                "tag_support_native_offer",
                "",
                OfferSupport.class,
                callback
        );
    }

    /**
     * Pages referrals with the caller's context and no dialog.
     */
    public void getReferrals(Context context, int offset, int count, final SuccessListener successListener, final ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));

        requestSimple(
                context,
                Request.Method.GET,
                "/referrals",
                "tag_referral",
                params,
                FriendsReferralResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Pages payout history using the context field; paging must be non-null.
     */
    public void getPayoutData(
            final Paging paging, final SuccessListener successListener, final ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(paging.getOffset()));
        params.put("count", String.valueOf(paging.getCount()));

        requestSimple(
                context,
                Request.Method.GET,
                "/payout_data",
                "payout",
                params,
                PayoutResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * country is sent only when countryCode is non-null.
     */
    public void getPayoutOptions(int offset, int count, String countryCode, SuccessListener successListener, ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        if (countryCode != null) params.put("country", countryCode);

        requestSimple(
                context,
                Request.Method.GET,
                "/payout_options",
                "tag_payout_options",
                params,
                RedeemResponse.class,
                createCallback(successListener, errorListener));
    }

    public void getLeaderboard(String countryCode, SuccessListener successListener, ErrorListener errorListener) {
        String path;
        String tag;
        // Null or "" selects the global board with tag "leaderboard", which silences 300 errors in
        // handleVolleyError. "US" gives "/leaderboard/US" with tag "leaderboard_by_country".
        if (TextUtils.isEmpty(countryCode)) {
            path = "/leaderboard";
            tag = "leaderboard";
        } else {
            path = "/leaderboard/[country_code]".replace("[country_code]", countryCode);
            tag = "leaderboard_by_country";
        }

        requestWithoutParams(
                null,
                Request.Method.GET,
                path,
                tag,
                LeaderboardResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    public void getLeaderboardPaging(int offset, int count, String countryCode, String period, SuccessListener successListener, ErrorListener errorListener) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));

        // Both values must be non-null, as String.replace rejects null. "US" and "p1" give
        // "/leaderboard/US/p1".
        String path = "/leaderboard/[country_code]/[period]"
                .replace("[country_code]", countryCode)
                .replace("[period]", period);

        requestSimple(
                null,
                Request.Method.GET,
                path,
                "leaderboard_paging",
                params,
                LeaderboardPagingResponse.class,
                createCallback(successListener, errorListener)
        );
    }

    /**
     * Builds a fresh mutable map with the offset and count keys that the paging methods fill in.
     */
    public final Map<String, String> pagingParams(int offset, int count) {
        Map<String, String> params = new HashMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        return params;
    }
}
