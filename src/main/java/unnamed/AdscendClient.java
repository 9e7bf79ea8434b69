/*
 * Runs calls to a remote HTTPS REST service, each on its own new background thread: support
 * tickets, profile registration, categories, profile settings, transactions, offers, surveys and
 * email verification. Each request method builds its URL with Uri.Builder from the static host
 * plus path segments and query parameters, then opens an HttpsURLConnection and branches on the
 * status code. On success it parses the JSON body with Gson into model objects. Every outcome goes
 * back through a Handler bound to the main looper, so callbacks run on the UI thread, and a thrown
 * exception becomes onFailure(0, ""). The static fields userId, profileType, deviceType and
 * profile feed into URLs and request bodies, so they must be set before the methods that read them
 * are called.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.adscendmedia.sdk.rest.model.Category;
import com.adscendmedia.sdk.rest.model.Offer;
import com.adscendmedia.sdk.rest.model.Profile;
import com.adscendmedia.sdk.rest.model.Survey;
import com.adscendmedia.sdk.rest.model.Transaction;
import com.adscendmedia.sdk.rest.response.ADProfileResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Holds process-wide static state that the instance methods read while building requests, plus a
 * lazily created shared instance. The state is static, so every instance, not only the one from
 * getInstance, sees the same host, ids and profile.
 */
public class AdscendClient extends BaseApiClient {
    /**
     * Set on the first getInstance call and returned on every later one.
     */
    public static AdscendClient instance;

    /**
     * Sent as the deviceType query parameter by getProfileDetails, where it is turned into text,
     * so the default sends "1".
     */
    public static int deviceType = 1;
	
	/**
	 * Used as the URL authority of every request, through getHost, so changing it redirects every
	 * call made after the change.
	 */
	public static String host = "adscendmedia.com";
    /**
     * Several methods take a parameter of the same name that hides this field, which is why they
     * read it through the class name. submitTicket puts it in the segment after "user".
     * registerProfile puts it last, with ".json" appended.
     */
    public static String userId;
    public static String sessionKey;
    public static String apiToken;
    public static String publisherId;


    /**
     * Cached profile that getProfile creates on demand and clearProfile drops. registerProfile
     * serializes it as its request body.
     */
    public static Profile profile;

    /**
     * Static profile type that registerProfile and getSurveys place directly after the
     * "user-profile" segment. getSurveys then also appends its own profileType parameter, so both
     * values appear in its path.
     */
    public static String profileType;
    
    public static boolean isLoggedIn;

    public String tag = StreamHelper.formatTag(getClass().getSimpleName());

    /**
     * Public, so callers can create their own instances besides the shared one from getInstance.
     * All instances share the static fields.
     */
    public AdscendClient() {

    }

    public static String getHost(){
        return host;
    }

    public static int getDeviceType(){
        return deviceType;
    }
    
    /**
     * Creates the instance on the first call only; later calls return that same object until
     * something assigns the field again.
     */
    public static AdscendClient getInstance() {
        if (instance == null) {
            instance = new AdscendClient();
        }
        return instance;
    }


    /**
     * After this, the next getProfile call starts over from a new empty Profile rather than the
     * previously filled one.
     */
    public static void clearProfile()
    {
    	profile = null;
    }
    
    /**
     * Never returns null. It creates and caches an empty Profile when none is set, so
     * registerProfile always has a body to send.
     */
    public static Profile getProfile()
    {
    	if(profile == null)
    	{
    		profile = new Profile();
    	}
    	
    	return profile;
    }
   
    /**
     * Files a support ticket with a POST that carries every field as a URL query parameter and
     * writes no body. The publisherId parameter fills the segment after "publisher", the userId
     * parameter the one after "profile", and the static userId the one after "user". Only status
     * 201 counts as success, and it reports a placeholder Object.
     */
    public void submitTicket(final TicketData details, final String publisherId, final String userId, final String profileType, final ResultCallback2 callback) {
        // The handler is bound to the main looper, not to the calling thread, so the posted
        // callbacks run on the UI thread whichever thread calls this method.
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {

                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("api")
                            .appendPath("publisher")
                            .appendPath(publisherId)
                            .appendPath("profile")
                            .appendPath(userId)
                            .appendPath("user")
                            .appendPath(AdscendClient.userId)
                            .appendPath("tickets.json")
                            .appendQueryParameter("name", details.name)
                            .appendQueryParameter("email", details.email)
                            .appendQueryParameter("message", details.message)
                            .appendQueryParameter("click_id", details.clickId)
                            .appendQueryParameter("offer_id", details.offerId)
                           .appendQueryParameter("subject", details.subject);


                    // Optional fields are appended only when they are non-null, so a missing value
                    // leaves the parameter out of the query instead of sending it empty.
                    if (details.offerName != null)
                        builder.appendQueryParameter("offer_name", details.offerName);

                    if (details.completedAt != null)
                        builder.appendQueryParameter("completed_at", details.completedAt);



                    String json;
                    String urlString = builder.build().toString();
                    URL url = new URL(urlString);

                    // The connection carries no custom headers; unlike registerProfile, this
                    // method does not call addHeaders.
                    HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                    conn.setRequestMethod("POST");
                    // getResponseCode sends the request and blocks this background thread until
                    // the status line arrives; the POST goes out with no request body.
                    final int responseCode = conn.getResponseCode();

                    // HttpURLConnection throws from getInputStream for statuses of 400 and up, so
                    // those end in the catch block with code 0 instead of reaching the else branch
                    // with their real code.
                    final InputStream in = conn.getInputStream();
                    json = StreamHelper.readStream(in);

                    // Only 201 (Created) is treated as success; any other status below 400,
                    // including 200, goes to onFailure with the real code and a fixed message.
                    if (conn.getResponseCode() == 201) {

                        handler.post(new Runnable() {
                            public void run() {
                                callback.onSuccess(responseCode, new Object());
                            }
                        });

                    } else {
                        handler.post(new Runnable() {
                            public void run() {
                                callback.onFailure(responseCode, "Failure in Connecting to Server");
                            }
                        });
                    }

                } catch (Exception e) {
                    // Catches failures from URL building, connecting and reading, and reports them
                    // as code 0 with an empty message, but only when a callback was given.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }


            }
        });
        thread.start();
    }
	
    /**
     * Registers the cached profile with a JSON POST to
     * v1/publisher/{publisherId}/user-profile/{static profileType}/{userId}/{static userId}.json.
     * Status 201 is success. Every other status calls onFailure with the real code and a message
     * chosen from the error body.
     */
    public void registerProfile(final Context context,final String publisherId, final String userId,final String profileType, final ResultCallback2 callback)
    {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {

                try {
                    Uri.Builder builder = new Uri.Builder();

                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("v1")
                            .appendPath("publisher")
                            .appendPath(publisherId)
                            .appendPath("user-profile")
                            .appendPath(AdscendClient.profileType)
                            .appendPath(userId)
                            .appendPath(AdscendClient.userId+".json");

                    String urlString = builder.build().toString();
                    URL url = new URL(urlString);
                    HttpsURLConnection request = (HttpsURLConnection) url.openConnection();


                    // Headers must be added before connect(), because HttpURLConnection refuses to
                    // change request properties once the connection is open.
                    addHeaders(context, request);

                // setDoOutput(true) is needed to write a request body. These settings, like the
                // headers, must come before connect().
                request.setDoInput(true);
                request.setDoOutput(true);
                request.setRequestMethod("POST");
                request.setRequestProperty("Content-Type", "application/json");
                request.setUseCaches( false );

                request.connect();

                // Reads the profile through getProfile, so an unset profile sends the JSON of an
                // empty Profile rather than failing.
                final JSONObject profileJSON = getProfile().getProfileJSON(context);

                // Writes the JSON as UTF-8 bytes to match the declared content type. Closing the
                // stream finishes the body before the response is read.
                DataOutputStream printout = new DataOutputStream (request.getOutputStream());
                printout.write(profileJSON.toString().getBytes("UTF-8"));
                printout.flush();
                printout.close();



                // getResponseMessage waits for the response; the getResponseCode calls that follow
                // return the same cached status.
                request.getResponseMessage();
                final int responseCode = request.getResponseCode();
                 String errorMsg = "";
                // For statuses of 400 and up, the server's error text is searched for known
                // validation messages. For example, a 400 whose body contains "The city format is
                // invalid." yields the invalid-profile message, and a 409 containing
                // "email_exists" yields the already-has-a-profile message. Any other text leaves
                // errorMsg empty.
                if(responseCode >= 400)
                {
                    // Map known validation errors from the error body to a user-facing message
                    try {


                        // getErrorStream returns null when the server sent no error body. The
                        // reader then throws, the inner catch absorbs it, and errorMsg stays
                        // empty.
                        BufferedReader input = new BufferedReader(
                                new InputStreamReader(request.getErrorStream()));

                        // Lines are joined without separators; the contains checks below only look
                        // for phrases inside a single line, so the lost line breaks do not affect
                        // them.
                        StringBuffer response = new StringBuffer();

                        String line = null;
                        while ((line = input.readLine()) != null){
                            response.append(line);
                        }
                        input.close();
                        String errorString = response.toString();
                        // Checks run in order and the first match wins. Every name, address,
                        // country and target-system validation message maps to the same
                        // invalid-profile text.
                        if(errorString.contains("The first name may only contain letters."))
                        {
                            errorMsg = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                        }
                        else if(errorString.contains("The last name may only contain letters."))
                        {
                            errorMsg = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                        }
                        else if(errorString.contains("The last name must be at least 2 characters."))
                        {
                            errorMsg = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                        }
                        else if(errorString.contains("The last name must be at least 2 characters."))
                        {
                            errorMsg = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                        }
                        else if(errorString.contains("The city format is invalid."))
                        {
                            errorMsg = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                        }
                        else if(errorString.contains("The state format is invalid."))
                        {
                            errorMsg = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                        }
                        else if(errorString.contains("The country may only contain letters."))
                        {
                            errorMsg = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                        }
                        else if(errorString.contains("The country must be 2 characters."))
                        {
                            errorMsg = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                        }
                        else if(errorString.contains("The target system selected field is required."))
                        {
                            errorMsg = "There was a problem with the profile information you submitted. Please make sure you are using valid name and address information. Credits will not be given to users who provide false information.";
                        }
                        else if(errorString.contains("There is already an account with this address. Please log in with that account.") || errorString.contains("email_exists") || errorString.contains("profile_exists"))
                        {
                            errorMsg = "Sorry but it looks like this person already has a profile. Please import your profile instead to take surveys";
                        }


                    }
                    catch (Exception e) {
                        // Any failure while reading the error body is absorbed here, so the method
                        // still goes on to report the status code, with whatever message was set
                        // before the failure.
                        String exception = String.valueOf(e);
                    }

                }



                // Status 201 reports success with a placeholder Object. 409, 400 and all other
                // codes report onFailure with the real status and the mapped message, which may be
                // empty.
                if (request.getResponseCode() == 201) {

                    handler.post(new Runnable() {
                        public void run() {
                            callback.onSuccess(responseCode, new Object());
                        }
                    });
                }
                else if (request.getResponseCode() == 409)
                {

                    // errorMsg is reassigned above, so it is not effectively final; the anonymous
                    // Runnable needs this final copy to capture it.
                    final String finalErrorMsg = errorMsg;
                    handler.post(new Runnable() {
                        public void run() {
                            callback.onFailure(responseCode, finalErrorMsg);
                        }
                    });
                }
                else if (request.getResponseCode() == 400)
                {

                    final String finalErrorMsg = errorMsg;
                    handler.post(new Runnable() {
                        public void run() {

                            callback.onFailure( responseCode, finalErrorMsg);
                        }
                    });
                }
                else
                {
                    final String finalErrorMsg = errorMsg;
                    handler.post(new Runnable() {
                        public void run() {
                            callback.onFailure( responseCode,   finalErrorMsg);
                        }
                    });
                }

                } catch (Exception e) {
                    // Exceptions from building the URL, writing the body or reading the status
                    // land here and are reported as code 0 with an empty message.
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }


            } //end of run()
        });
        thread.start();
        
    }

    /**
     * Fetches the category list with a plain GET to adwall/categories.json?visibility=..., with no
     * extra headers. A 200 response is mapped element by element to Category objects, so an empty
     * JSON array gives an empty list.
     */
    public void getCategories(final String visibility,final ResultCallback2 callback)
    {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {

                try {

                    String json;

                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("categories.json")
                            .appendQueryParameter("visibility",visibility);

                    String urlString = builder.build().toString();

                    URL url = new URL(urlString);
                    HttpsURLConnection request = (HttpsURLConnection) url.openConnection();

                    // No request method is set, so getResponseCode sends the default GET.
                    final int responseCode = request.getResponseCode();

                    if (responseCode == 200) {

                        final InputStream in = request.getInputStream();
                        json = StreamHelper.readStream(in);

                        JsonParser parser = new JsonParser();
                        Gson gson = new Gson();
                        // The body must be a top-level JSON array. An object or invalid JSON
                        // throws, which ends in onFailure(0, "").
                        JsonArray jsonArray = parser.parse(json)
                                .getAsJsonArray();


                        List<Category> list = new ArrayList<Category>();
                        for (JsonElement element : jsonArray) {
                            Category category = gson.fromJson(element, Category.class);
                            list.add(category);
                        }

                        final List<Category> finalList = list;
                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null)
                                    callback.onSuccess(responseCode, finalList);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null)
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }


            } //end of run()
        });
        thread.start();

    }
    /**
     * Loads the profile's display settings with a GET to
     * adwall/api/v1.1/publisher/{publisherId}/profile/{userId}/details.json. It copies the
     * currency name and visibility, any customization and the profile-surveys flag into an
     * ADProfileResponse and passes it to onSuccess.
     */
    public void getProfileDetails(final String publisherId, final String userId, final ResultCallback2 callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {

                    String json;

                    Uri.Builder builder = new Uri.Builder();

                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("api")
                            .appendPath("v1.1")
                            .appendPath("publisher")
                            .appendPath(publisherId)
                            .appendPath("profile")
                            .appendPath(userId)
                            .appendPath("details.json")
                            .appendQueryParameter("deviceType", getDeviceType() + "");

                    String urlString = builder.build().toString();

                    URL url = new URL(urlString);
                    HttpsURLConnection request = (HttpsURLConnection) url.openConnection();

                    final int responseCode = request.getResponseCode();

                    if (responseCode == 200) {

                        final InputStream in = request.getInputStream();
                        json = StreamHelper.readStream(in);

                        Gson gson = new Gson();
                        JsonParser parser = new JsonParser();
                        JsonObject jsonObject = parser.parse(json)
                                .getAsJsonObject();

                        final ADProfileResponse customizations = new ADProfileResponse();

                        // Expects a body shaped like
                        // {"profile":{"settings":{"currency":{"name":...,"visible":...},"customization":...,"profile_surveys":...}}}.
                        // A missing key makes get() return null, and the chained call that follows
                        // throws, which ends in onFailure(0, "").
                        JsonElement profileJson = jsonObject.get("profile");
                        JsonElement currencyJson = profileJson.getAsJsonObject().get("settings")
                                .getAsJsonObject()
                                .get("currency");

                        JsonElement settingsJson = profileJson.getAsJsonObject().get("settings");

                        JsonElement customizationJson = profileJson
                                .getAsJsonObject().get("settings").getAsJsonObject()
                                .get("customization");

                        // An empty array means no customization
                        if (customizationJson.isJsonArray()) {
                            if (((JsonArray) customizationJson).size() != 0)
                                customizations.customization = gson.fromJson(customizationJson, ADProfileResponse.Customization.class);
                        } else if (!customizationJson.isJsonNull()) {
                            customizations.customization = gson.fromJson(customizationJson, ADProfileResponse.Customization.class);
                        }
                        // The currency name is read as a string and visible as a boolean. The
                        // currency object must hold both keys, or the call throws.
                        customizations.currencyName = (currencyJson.getAsJsonObject()
                                .get("name").getAsString());
                        customizations.showCurrency = currencyJson
                                .getAsJsonObject().get("visible").getAsBoolean();


                        // profile_surveys counts as on only when it is present, not JSON null and
                        // not 0. For example, 2 gives true, while 0 or null gives false. If the
                        // key is absent, get() returns null and the isJsonNull call throws.
                        if(!settingsJson.getAsJsonObject()
                                .get("profile_surveys").isJsonNull() && settingsJson
                                .getAsJsonObject()
                                .get("profile_surveys").getAsInt() != 0)
                        {
                            customizations.isProfileSurveys = true;
                        }
                        else
                        {
                            customizations.isProfileSurveys = false;
                        }

                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null)
                                    callback.onSuccess(responseCode, customizations);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null)
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }


            } //end of run()
        });
        thread.start();
    }
   
    /**
     * Fetches transactions with the notification=1 filter from
     * adwall/api/publisher/{publisherId}/profile/{userId}/user/{profileType}/transactions.json,
     * sending the headers from addHeaders. 204 reports an empty list and 200 a parsed list. Other
     * statuses below 400 report failure with the real code.
     */
    public void  fetchNotifiedTransactions(final Context context,final String publisherId, final String userId,final String profileType, final  ResultCallback2 callback)
    {
    
    	final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
            	
                try {

                    String json;

                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("api")
                            .appendPath("publisher")
                            .appendPath(publisherId)
                            .appendPath("profile")
                            .appendPath(userId)
                            .appendPath("user")
                            .appendPath(profileType)
                            .appendPath("transactions.json")
                            .appendQueryParameter("notification", "1");

                    String urlString = builder.build().toString();
                    URL url = new URL(urlString);
                    HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();

                    addHeaders(context, conn);

                    final int responseCode = conn.getResponseCode();

                    // 204 (No Content) is checked before 200 because it carries no body to parse;
                    // it still counts as success, with an empty list.
                    if (conn.getResponseCode() == 204) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, new ArrayList<Transaction>());
                                }
                            }
                        });
                    } else if (conn.getResponseCode() == 200) {


                        final InputStream in = conn.getInputStream();
                        json = StreamHelper.readStream(in);

                        JsonParser parser = new JsonParser();
                        Gson gson = new Gson();
                        JsonObject jsonObjects = parser.parse(json)
                        		.getAsJsonObject();

                        
                        // The body must be an object whose "transactions" key holds an array. Each
                        // element becomes a Transaction, in server order.
                        JsonArray jsonArray = jsonObjects.get("transactions")
                                .getAsJsonArray();

                        List<Transaction> list = new ArrayList<Transaction>();
                        for (JsonElement element : jsonArray) {
                            Transaction transaction = gson.fromJson(element, Transaction.class);
                            list.add(transaction);
                        }

                        final List<Transaction> finalList = list;
                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null)
                                    callback.onSuccess(responseCode, finalList);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null)
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }


            } //end of run()
        });
        thread.start();
    
    }
    /**
     * Same request and result handling as fetchNotifiedTransactions, but it asks for
     * include_incomplete_offers=1 instead of the notification filter and does not call addHeaders.
     */
    public void fetchAllTransactions(final String publisherId, final String userId,
                                     final String profileType, final ResultCallback2 callback) {
        final Handler handler = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    String json;

                    Uri.Builder builder = new Uri.Builder();
                    builder.scheme("https")
                            .authority(getHost())
                            .appendPath("adwall")
                            .appendPath("api")
                            .appendPath("publisher")
                            .appendPath(publisherId)
                            .appendPath("profile")
                            .appendPath(userId)
                            .appendPath("user")
                            .appendPath(profileType)
                            .appendPath("transactions.json")
                            .appendQueryParameter("include_incomplete_offers", "1");

                    String urlString = builder.build().toString();
                    URL url = new URL(urlString);
                    HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                    final int responseCode = conn.getResponseCode();
                    if (conn.getResponseCode() == 204) {
                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null) {
                                    callback.onSuccess(responseCode, new ArrayList<Transaction>());
                                }
                            }
                        });
                    } else if (conn.getResponseCode() == 200) {

                        final InputStream in = conn.getInputStream();
                        json = StreamHelper.readStream(in);

                        JsonParser parser = new JsonParser();
                        Gson gson = new Gson();
                        JsonObject jsonObjects = parser.parse(json)
                        		.getAsJsonObject();

                        
                        JsonArray jsonArray = jsonObjects.get("transactions")
                                .getAsJsonArray();

                        List<Transaction> list = new ArrayList<Transaction>();
                        for (JsonElement element : jsonArray) {
                            Transaction transaction = gson.fromJson(element, Transaction.class);
                            list.add(transaction);
                        }

                        final List<Transaction> finalList = list;
                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null)
                                    callback.onSuccess(responseCode, finalList);
                            }
                        });
                    } else {
                        handler.post(new Runnable() {
                            public void run() {
                                if (callback != null)
                                    callback.onFailure(responseCode, "Failure in Connecting to Server");
                            }
                        });
                    }

                }catch (Exception e) {
                    e.printStackTrace();
                    handler.post(new Runnable() {
                        public void run() {
                            if (callback != null) {
                                callback.onFailure(0, "");
                            }
                        }
                    });
                }
            }
        });
        thread.start();
    }
    
    
    /**
     * Loads one page of offers. The userId argument fills the path segment after "publisher",
     * subId1 the one after "profile", pageId goes out as the subid1 query parameter and
     * currentPageNumber as offset, with a fixed limit of 30 and descending sort. onSuccess
     * receives the filtered list and a count.
     */
    public void getOffers(final Context context,final String userId, final String subId1,
            final String pageId, final String currentPageNumber, final Hashtable params,final OffersCallback callback)  {

    	final Handler handler = new Handler(Looper.getMainLooper());
    	Thread thread = new Thread(new Runnable() {
            public void run() {
            	try
    	      {
    			String json;
    			
    			Uri.Builder builder = new Uri.Builder();
                builder.scheme("https")
                        .authority(getHost())
                        .appendPath("adwall")
                        .appendPath("api")
                        .appendPath("publisher")
                        .appendPath(userId)
                        .appendPath("profile")
                        .appendPath(subId1)
                        .appendPath("offers.json")
                        .appendQueryParameter("subid1", pageId)
                        .appendQueryParameter("sort_order", "desc")
                        .appendQueryParameter("limit", "30")
                        .appendQueryParameter("offset", currentPageNumber)
                        .appendQueryParameter("internal", "1");

    			
    			// Every entry of params is appended after the fixed parameters. A key that repeats
    			// one of them, such as limit, adds a second value rather than replacing the first.
    			Iterator<String> it = params.keySet().iterator();
    			while(it.hasNext())
    			{
    				String key = it.next();
    				// Each value is cast to String, so a non-String value throws
    				// ClassCastException and ends in onFailure(0, "").
    				String val = (String) params.get(key);
    				
    				builder.appendQueryParameter(key, val);
    				
    			}		
    			
                String urlString = builder.build().toString();
                URL url = new URL(urlString);
                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                
                addHeaders(context, conn);
               
                final int responseCode = conn.getResponseCode();
                
                if (conn.getResponseCode() == 204) {
                	 handler.post(new Runnable() {
                         public void run() {
                             if (callback != null) {
                            	 // For 204 the callback gets an empty list and a count of 0.
                            	 callback.onSuccess(responseCode, new ArrayList<Offer>(),0);
                             }
                         }
                     });
                }
                else if(conn.getResponseCode() == 200){
                	
                final InputStream in = conn.getInputStream();
                json = StreamHelper.readStream(in);
                
                JsonParser parser = new JsonParser();
                Gson gson = new Gson();
                JsonObject jsonObjects = parser.parse(json)
                		.getAsJsonObject();
                
     
                JsonArray jsonArray = jsonObjects.get("offers")
                        .getAsJsonArray();
                
                // The count is taken before video-associated offers are filtered out, so it can
                // exceed the list size. For example, 30 offers with 4 video ones give a 26-element
                // list and a count of 30.
                final int totalCount = jsonArray.size();

                    // Video-associated offers are left out of the list
                    List<Offer> list = new ArrayList<Offer>();
                    for (JsonElement element : jsonArray) {
                        Offer m = gson.fromJson(element, Offer.class);
                        if(!m.isVideoAssociatedOffer()){
                            list.add(m);
                        }
                    }
                    final List<Offer> finalList = list;
                    handler.post(new Runnable() {
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(responseCode, finalList, totalCount);
                        }
                    });
                } else {
                	handler.post(new Runnable() {
                        public void run() {
                            if (callback != null)
                                callback.onFailure(responseCode, "Failure in Connecting to Server");
                        }
                    });
                }
                
            } catch (Exception e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onFailure(0, "");
                    }
                }
            });
        }
            }
    	});
    	thread.start();
    }    
    /**
     * Loads surveys with a GET to v1/publisher/{publisherId}/user-profile/{static
     * profileType}/{profileType}/{userId}/surveys.json, adding every params entry as a query
     * parameter and sending the headers from addHeaders. 200 gives the parsed list; 204 and 404
     * both count as success with an empty list.
     */
    public void getSurveys(final Context context,final String publisherId, final String profileType,
            final String userId, final Hashtable params,final ResultCallback2 callback) {

    	final Handler handler = new Handler(Looper.getMainLooper());
    	Thread thread = new Thread(new Runnable() {
            public void run() {
            	try
    	      {
    			String json = "";
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https")
                        .authority(getHost())
                        .appendPath("v1")
                        .appendPath("publisher")
                        .appendPath(publisherId)
                        .appendPath("user-profile")
                        .appendPath(AdscendClient.profileType)
                        .appendPath(profileType)
                        .appendPath(userId)
                        .appendPath("surveys.json");

                Iterator<String> it = params.keySet().iterator();
                while(it.hasNext())
                {
                    String key = it.next();
                    // As in getOffers, every value in params must be a String, or the cast throws
                    // and the call ends in onFailure(0, "").
                    String val = (String) params.get(key);

                    builder.appendQueryParameter(key, val);

                }
                String urlString = builder.build().toString();
                URL url = new URL(urlString);

                HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
                Logger log = Logger.getLogger(conn.getClass().toString());
                log.setLevel(Level.ALL);
               
                addHeaders(context, conn);
                
                // Not declared final but captured by the Runnables below, so it must stay
                // effectively final; assigning it again would stop this compiling.
                int responseCode = conn.getResponseCode();
                String msg = conn.getResponseMessage();
                
                // The body is read once here, and the 200 branch below parses that read; a
                // failed read is ignored
                try
                {
                	
                // For 404 and other statuses of 400 and up, getInputStream throws and json stays
                // "". Only the 200 branch parses it, so those statuses are unaffected.
                final InputStream in0 = conn.getInputStream();
                json = StreamHelper.readStream(in0);
                }
                catch(Exception e)
                {
                }
                
                // Status 200 parses the body. 204 and 404 both report success with an empty list,
                // so a caller cannot tell "no surveys" from "not found". Any other status goes to
                // onFailure.
                if (responseCode == 200) {

                    JsonParser parser = new JsonParser();
                    Gson gson = new Gson();
                    JsonObject jsonObjects = parser.parse(json)
                    		.getAsJsonObject();
                    
                    // getAsJsonArray returns null when "surveys" is missing, and iterating that
                    // null throws, which ends in onFailure(0, "").
                    JsonArray jsonArray = jsonObjects.getAsJsonArray("surveys");

                    List<Survey> list = new ArrayList<Survey>();
                    for (JsonElement element : jsonArray) {
                        Survey m = gson.fromJson(element, Survey.class);
                        list.add(m);
                    }
                    final List<Survey> finalList = list;
                    handler.post(new Runnable() {
                        public void run() {
                            if (callback != null)
                                callback.onSuccess(responseCode, finalList);
                        }
                    });
                }
                else if (responseCode == 204) {
                	 handler.post(new Runnable() {
                         public void run() {
                             if (callback != null){
                            	 callback.onSuccess(responseCode, new ArrayList<Survey>());
                             }
                         }
                     });
                }
                else if (responseCode == 404) {
                	 handler.post(new Runnable() {
                         public void run() {
                             if (callback != null){
                            	 callback.onSuccess(responseCode, new ArrayList<Survey>());
                             }
                         }
                     });
                }
                else {
                	handler.post(new Runnable() {
                        public void run() {
                            if (callback != null)
                                callback.onFailure(responseCode, "Failure in Connecting to Server");
                        }
                    });
                }
                
            } catch (Exception e) {
            e.printStackTrace();
            handler.post(new Runnable() {
                public void run() {
                    if (callback != null) {
                        callback.onFailure( 0,"");
                    }
                }
            });
        }
            }
    	});
    	thread.start();
    }  
    
    /**
     * Asks the server to send an email verification with a POST to
     * v1/publisher/{publisherId}/user-profile/4/{profileType}/{userId}/email/verification.json,
     * with no body and no extra headers. Only status 200 counts as success, reported with an empty
     * string.
     */
    public void sendEmailVerification(final String publisherId, final String profileType,
			final String userId, final ResultCallback2 callback ) {

final Handler handler = new Handler(Looper.getMainLooper());
Thread thread = new Thread(new Runnable() {
    public void run() {
		
    	try
      {
		String json;
        
        Uri.Builder builder = new Uri.Builder();

        builder.scheme("https")
                .authority(getHost())
                .appendPath("v1")
                .appendPath("publisher")
                .appendPath(publisherId)
                .appendPath("user-profile")
                .appendPath("4")
                .appendPath(profileType)
                .appendPath(userId)
                .appendPath("email")
                .appendPath("verification.json");
		
        String urlString = builder.build().toString();

		HttpsURLConnection request = (HttpsURLConnection) new URL(urlString)
				.openConnection();
		request.setRequestMethod("POST");

		// Setting POST without writing output still sends the request with an empty body when the
		// status is read here.
		final int responseCode = request.getResponseCode();
		
		if (responseCode == 200) {

        final InputStream in = request.getInputStream();
        json = StreamHelper.readStream(in);
		
		 handler.post(new Runnable() {
             public void run() {
                 callback.onSuccess(responseCode,"");
             }
         });	
		}
		else
		{
			handler.post(new Runnable() {
	             public void run() {
	                 // Any status other than 200 below 400 is reported as code 0, so callers see
	                 // the same code here as for an exception and cannot tell the two apart by
	                 // code.
	                 callback.onFailure(0,"Failure in Connecting to Server");
	             }
	         });	
		}

      } catch (Exception e) {
          e.printStackTrace();
      handler.post(new Runnable() {
          public void run() {
              if (callback != null) {
            	  callback.onFailure(0,"");
              }
          }
      });
}
    }
	});
	thread.start();
	
}
}
