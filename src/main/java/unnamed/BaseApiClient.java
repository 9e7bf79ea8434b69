/*
 * Subclasses inherit addHeaders, which here only asks for JSON responses; a subclass overrides it
 * to put more headers on each connection.
 */
package unnamed;

import android.content.Context;

import java.net.HttpURLConnection;

/**
 * Base of the adwall REST clients.
 */
public abstract class BaseApiClient {
    /**
     * Sets the headers every adwall request carries; must run before the connection is opened.
     */
    public void addHeaders(Context context, HttpURLConnection connection) {
        connection.setRequestProperty("Accept", "application/json");
    }
}
