/*
 * Subclasses build the request, error and signal URL lists. The one concrete method,
 * buildEventList, tags every event URL with the same type and code and returns a new list in the
 * input order.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the URLs an ad pings for a request, a click, an error or an event.
 */
public abstract class AdRequestBuilder {
    public abstract List buildRequestWithSignals(AdRequest request, AdConfig config, boolean loaded, String signals,
            String extraSignals, List urls);

    public abstract List buildRequest(AdRequest request, AdConfig config, List urls);

    public abstract List buildErrorRequest(AdConfig config, List urls, AdErrorInfo error);

    /**
     * The event URLs with the event type and code added as the query values "type" and "code".
     */
    public static List buildEventList(int type, int code, List urls) {
        List result = new ArrayList(urls.size());
        for (Object url : urls) {
            // Each entry is cast to String and parsed. For example, with type 2 and code 5, a URL
            // ending in ?a=1 becomes ?a=1&type=2&code=5. An empty input gives an empty list.
            result.add(Uri.parse((String) url).buildUpon()
                    .appendQueryParameter("type", String.valueOf(type))
                    .appendQueryParameter("code", String.valueOf(code))
                    .build().toString());
        }
        return result;
    }
}
