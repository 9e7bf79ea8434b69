/*
 * Handles Facebook sign-in, incoming app links and sharing for one activity. Login and share
 * results arrive through one CallbackManager, so the owning activity must pass its
 * onActivityResult calls to this helper for any callback here to fire. A successful login hands
 * the token to authenticateWithToken, which queries the Graph me endpoint and then calls
 * AuthManager.authenticate. Incoming intents and deferred links go through processReferralUri,
 * which stores referral codes and reports ad campaigns. shareViaFacebookDialog builds links whose
 * caption and referral_code parameters that parser reads back.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.melrolor.rewardscore.MyApp;
import com.melrolor.rewardscore.activity.LoginActivity;
import com.melrolor.rewardscore.managers.SharedPreferenceManager;
import com.melrolor.rewardscore.models.AppData;
import com.melrolor.rewardscore.utils.config.ConfigManager;

import java.util.Arrays;

public class FacebookLoginHelper {

    public static final String LOG_TAG = "NP";
    public final Activity activity;
    /**
     * Created once per helper and shared by the login callback and every share dialog; it only
     * delivers results that onActivityResult passes in.
     */
    public final CallbackManager callbackManager;
    /**
     * Package targeted by shareViaMessenger; the two labels are the service names handed to
     * ShareHelper.launch.
     */
    public final String messengerPackage = "com.facebook.orca";
    public final String messengerLabel = "Messenger";
    public final String facebookLabel = "Facebook";

    /**
     * Success, cancel and error are handled alike: each logs, then calls shareResultHolder and
     * discards its null result, so no outcome changes any state here.
     */
    public final FacebookCallback<Sharer.Result> shareCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            AppLog.info(LOG_TAG, "------- facebook Success!");
            shareResultHolder(FacebookLoginHelper.this);
        }

        @Override
        public void onCancel() {
            AppLog.info(LOG_TAG, "------- facebook onCancel!");
            shareResultHolder(FacebookLoginHelper.this);
        }

        @Override
        public void onError(FacebookException error) {
            AppLog.info(LOG_TAG, "------- facebook error!" + error.toString());
            shareResultHolder(FacebookLoginHelper.this);
        }
    };

    /**
     * Each helper gets its own CallbackManager, so callbacks registered through this helper only
     * see results forwarded to this helper's onActivityResult.
     */
    public FacebookLoginHelper(Activity activity) {
        this.activity = activity;
        callbackManager = CallbackManager.Factory.create();
    }

    /** No share result holder is ever set, so this always returns null. */
    public static ShareResultHolder shareResultHolder(FacebookLoginHelper helper) {
        helper.getClass();
        return null;
    }

    /**
     * Static bridge the login callback uses to reach authenticateWithToken on the given helper.
     */
    public static void forwardAuthenticate(FacebookLoginHelper helper, String accessToken, AuthManager.AuthListener authListener) {
        helper.authenticateWithToken(accessToken, authListener);
    }

    public interface CompletionListener {
        void onComplete();
    }

    /**
     * Looks for a referral link on the intent and signals completionListener once on either path.
     * When DeepLinkResolver finds a URL, it is processed only if the intent also carries App Links
     * data, and the listener runs at once; otherwise a deferred link is fetched and the listener
     * runs later from the fetch callback.
     */
    public static void handleIncomingIntent(Activity activity, Intent intent, CompletionListener completionListener) {
        Uri targetUrl = DeepLinkResolver.resolve(activity, intent);
        if (targetUrl != null) {
            AppLinkData data = AppLinkData.createFromAlApplinkData(intent);
            if (data != null) {
                AppLog.debug(LOG_TAG, "Facebook intent: deepLink");
                AppLog.debug(LOG_TAG, "Target Url: " + targetUrl);
                AppLog.debug(LOG_TAG, "Target Url from AppLinkData " + data.getTargetUri());
                // Parses the resolver's URL; the App Links target is only logged.
                processReferralUri(targetUrl);
            }
            completionListener.onComplete();
        } else {
            // Completion is signalled from this callback whether or not a deferred link came back.
            AppLinkData.fetchDeferredAppLinkData(activity, appLinkData -> {
                if (appLinkData != null) {
                    AppLog.debug(LOG_TAG, "Facebook intent: deferredLink");
                    AppLog.debug(LOG_TAG, "Target Url: " + appLinkData.getTargetUri());
                    processReferralUri(appLinkData.getTargetUri());
                }
                completionListener.onComplete();
            });
        }
    }

    /**
     * Reads three independent things from a link: a code after the caption's colon, a
     * referral_code parameter, and an ad campaign from a path containing fb_landing. A link built
     * by shareViaFacebookDialog with the default caption carries the code in both places, so
     * saveReferralCode runs twice with the same value. A null URI does nothing.
     */
    public static void processReferralUri(Uri targetUri) {
        if (targetUri != null) {
            String caption = targetUri.getQueryParameter("caption");
            int colon = caption == null ? -1 : caption.indexOf(":");
            // Expects the caption format written by shareViaFacebookDialog. For "Referral Code: ABC",
            // the colon is at index 13, so the code starts at index 15 and gives "ABC". A caption
            // with no colon, or nothing after it, holds no code.
            if (colon >= 0 && colon + 2 < caption.length()) {
                String referralCode = caption.substring(colon + 2);
                saveReferralCode(referralCode);
                AppLog.debug(LOG_TAG, "Referral code: " + referralCode + " from Facebook share");
            }
            // Saved after the caption code, so when both are present this value is written last.
            String refCode = targetUri.getQueryParameter("referral_code");
            if (refCode != null) {
                saveReferralCode(refCode);
            }
            String path = targetUri.getPath();
            if (path != null && path.contains("fb_landing")) {
                // Takes everything after the first slash; for path "/fb_landing/spring" the slash
                // is at index 0, giving "fb_landing/spring".
                String campaign = path.substring(path.indexOf("/") + 1);
                trackAdCampaign(campaign);
            }
        }
    }

    public static void saveReferralCode(String referralCode) {
        SharedPreferenceManager.setReferralCode(referralCode);
    }

    public static void trackAdCampaign(String campaign) {
        // The campaign is appended after the already-encoded referrer prefix without further
        // encoding, so campaign "spring" ends the URL with utm_campaign%3Dspring.
        String utmUrl = ConfigManager.getInstance().getPlayStoreUrl() + MyApp.getInstance().getPackageName() + "&referrer=utm_source%3Dfacebook%26utm_medium%3Dcpc%26utm_campaign%3D" + campaign;
        MyApp.getInstance().getTracker().setCampaignParams(utmUrl);
        AppLog.debug(LOG_TAG, "FB Ad Campaign: " + campaign);
    }

    public interface ShareResultHolder { }

    public Activity getActivity() {
        return activity;
    }

    /**
     * Every outcome reaches authListener: onFailure for missing SDK setup, cancellation or an
     * error, otherwise the result of authenticateWithToken after a successful login.
     */
    public void loginWithFacebook(final AuthManager.AuthListener authListener) {
        AppLog.info(LOG_TAG, "Starting Facebook login process");

        // Both setup checks fail early with the same user-facing message, before any login state
        // is touched.
        if (!FacebookSdk.isInitialized()) {
            AppLog.warn(LOG_TAG, "Facebook SDK is not initialized");
            authListener.onFailure("Facebook login is not configured. Please contact support.");
            return;
        }

        String appId = FacebookSdk.getApplicationId();
        if (appId == null || appId.isEmpty()) {
            AppLog.warn(LOG_TAG, "Facebook App ID is not configured");
            authListener.onFailure("Facebook login is not configured. Please contact support.");
            return;
        }

        // Log out any existing session first
        LoginManager.getInstance().logOut();

        // Check if user is already logged in
        if (AccessToken.getCurrentAccessToken() != null && !AccessToken.getCurrentAccessToken().isExpired()) {
            AppLog.info(LOG_TAG, "User already logged in to Facebook");
            authenticateWithToken(AccessToken.getCurrentAccessToken().getToken(), authListener);
            return;
        }

        // Opens the login flow for profile and email read permissions. The callback below is
        // registered after this request is sent and fires only when the result is later forwarded
        // through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(
                activity,
                Arrays.asList("public_profile", "email")
        );

        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        AppLog.info(LOG_TAG, "Facebook Login onSuccess called");
                        AppLog.info(LOG_TAG, "Facebook Login getAccessToken: [redacted]");
                        forwardAuthenticate(FacebookLoginHelper.this, loginResult.getAccessToken().getToken(), authListener);
                    }

                    @Override
                    public void onCancel() {
                        AppLog.warn(LOG_TAG, "Facebook Login onCancel");
                        authListener.onFailure("Facebook login was cancelled.");
                    }

                    @Override
                    public void onError(FacebookException e) {
                        AppLog.warn(LOG_TAG, "Facebook Login onError:" + e.getMessage());
                        // Only authorization errors clear the login session; other errors leave it
                        // as it was.
                        if (e instanceof FacebookAuthorizationException) {
                            LoginManager.getInstance().logOut();
                        }
                        authListener.onFailure("Facebook login failed. Please try again later.");
                    }
                });
    }


    // Forwards activity results to the Facebook callback manager
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void logout() {
        LoginManager.getInstance().logOut();
    }

    /**
     * On success records the login method in the tracker and preferences before navigating to the
     * main screen; on failure shows the message as a toast on the given activity.
     */
    public void startLogin(LoginActivity activity) {
        loginWithFacebook(new AuthManager.AuthListener() {
            @Override
            public void onSuccess() {
                MyApp.getInstance().getTracker().setDimension("auth_method", "facebook");
                SharedPreferenceManager.setLoginType("Facebook");
                activity.navigateToMain();
            }

            @Override
            public void onFailure(String message) {
                ToastHelper.show(activity, message);
            }
        });
    }

    /**
     * Requests id, name, email and gender for the current access token, not for the accessToken
     * argument. Both branches of the response handler call AuthManager.authenticate with the
     * argument, so a failed or empty Graph response only changes what is logged. The request runs
     * asynchronously, so this method returns before authListener is called.
     */
    public final void authenticateWithToken(final String accessToken, final AuthManager.AuthListener authListener) {
        AppLog.info(LOG_TAG, "Performing authentication with access token");

        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(),
                (object, response) -> {
                    AppLog.info(LOG_TAG, "Facebook Graph API response:" + response);
                    AppLog.info(LOG_TAG, "Facebook Graph API object:" + object);

                    if (response != null && object != null) {
                        // Facebook Graph API successful, proceed with authentication
                        AppLog.info(LOG_TAG, "Facebook Graph API successful, proceeding with authentication");
                        AuthManager.authenticate("facebook", accessToken, authListener);
                    } else {
                        AppLog.warn(LOG_TAG, "Failed to get user profile from Facebook");
                        AppLog.info(LOG_TAG, "Attempting authentication with access token only");
                        AuthManager.authenticate("facebook", accessToken, authListener);
                    }
                });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email,gender");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Does nothing, and records nothing, when the dialog cannot show link content. Otherwise
     * builds siteUrl/applinks with caption, referral_code and any optional fields present in data,
     * then shows it. The user's referral code is read even when data supplies a caption, so
     * AppData must hold a user.
     */
    public void shareViaFacebookDialog(Bundle data, String adId) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // Registers shareCallback on the shared CallbackManager under this request code, so the
        // dialog's result is routed back to it.
        shareDialog.registerCallback(callbackManager, shareCallback, 34567);
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            Uri.Builder builder = Uri
                    .parse(ConfigManager.getInstance().getSiteUrl() + "/applinks")
                    .buildUpon();
            if (data != null && data.containsKey("caption")) {
                builder.appendQueryParameter("caption", data.getString("caption"));
            } else {
                // The default caption keeps the "Label: code" shape that processReferralUri splits
                // at the colon.
                builder.appendQueryParameter("caption", "Referral Code: " + AppData.getInstance().getUser().getReferralCode());
            }
            // Added on every share, so the link carries the code even when a custom caption has no
            // colon.
            builder.appendQueryParameter("referral_code", AppData.getInstance().getUser().getReferralCode());
            if (data != null) {
                if (data.containsKey("title"))
                    builder.appendQueryParameter("title", data.getString("title"));
                if (data.containsKey("description"))
                    builder.appendQueryParameter("description", data.getString("description"));
                if (data.containsKey("image"))
                    builder.appendQueryParameter("image", data.getString("image"));
                if (data.containsKey("utm_source"))
                    builder.appendQueryParameter("utm_source", data.getString("utm_source"));
                if (data.containsKey("utm_medium"))
                    builder.appendQueryParameter("utm_medium", data.getString("utm_medium"));
                if (data.containsKey("utm_campaign"))
                    builder.appendQueryParameter("utm_campaign", data.getString("utm_campaign"));
            }
            Uri shareUri = builder.build();
            AppLog.info(LOG_TAG, "ShareUri: " + shareUri.toString());

            ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentUrl(shareUri).build();
            shareDialog.show(linkContent);
            // Recorded as soon as the dialog is shown, before shareCallback learns whether the
            // user posted, cancelled or failed.
            ShareHelper.recordShare(adId, activity, 28);
        }
    }

    /**
     * Sends data to the Facebook app as an ACTION_SEND intent. Unlike the dialog path, the share
     * is recorded only from the callback handed to ShareHelper.launch, with the same message type
     * 28.
     */
    public void shareViaFacebookApp(Bundle data, String adId) {
        String shareService = facebookLabel;
        int messageType = 28;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent = ShareHelper.attachBundle(shareIntent, data);
        shareIntent.setPackage("com.facebook.katana");
        shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        ShareHelper.launch(shareIntent, activity, shareService, () -> {
            ShareHelper.recordShare(adId, activity, messageType);
        });
    }

    /**
     * Same flow as shareViaFacebookApp but aimed at the Messenger package with a plain-text type
     * and message type 76.
     */
    public void shareViaMessenger(Bundle data, String adId) {
        String sharingService = messengerLabel;
        int messageType = 76;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent = ShareHelper.attachBundle(shareIntent, data);
        shareIntent.setPackage(messengerPackage);
        shareIntent.setType("text/plain");

        ShareHelper.launch(shareIntent, activity, sharingService, () -> {
            ShareHelper.recordShare(adId, activity, messageType);
        });
    }
    

}
