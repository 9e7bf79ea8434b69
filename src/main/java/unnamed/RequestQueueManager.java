/*
 * Lazily builds one Volley RequestQueue per process, caching responses on disk in a "volley"
 * folder of the app's cache directory and sending requests through HttpURLConnection via
 * HurlStack. The queue is started when it is built, and every add stamps the request with a
 * caller-given tag that cancelAll later matches.
 */
package unnamed;

import android.content.Context;

import java.io.File;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

/**
 * The app's single Volley queue. Requests are filed under a tag so they can be cancelled together.
 */
public class RequestQueueManager {

    private static RequestQueueManager instance;

    private final RequestQueue requestQueue;

    private RequestQueueManager(Context context) {
        // Only the application context's cache directory is read here, so the context passed to
        // get is not kept.
        File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
        requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
        // Started once here, so callers never need to start the queue before adding requests.
        requestQueue.start();
    }

    /**
     * Synchronized so racing first calls still create a single instance; the context given on
     * later calls is ignored.
     */
    public static synchronized RequestQueueManager get(Context context) {
        if (instance == null) {
            instance = new RequestQueueManager(context);
        }
        return instance;
    }

    /**
     * setTag replaces any earlier tag, so a request can be cancelled only under the last tag
     * given.
     */
    public void add(Request<?> request, String tag) {
        request.setTag(tag);
        requestQueue.add(request);
    }

    public void cancelAll(String tag) {
        requestQueue.cancelAll(tag);
    }

    /**
     * Once the home offers have come with live offers, home-offers requests still queued are no
     * longer needed.
     */
    public void onLiveOffersLoaded() {
        // Matches only requests that were added with exactly this tag string.
        cancelAll("tag_offers_home_tabbed");
    }
}
