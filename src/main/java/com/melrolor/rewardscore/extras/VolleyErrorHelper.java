/*
 * Turns a Volley failure into a user-facing string resource: one text for timeouts, one for
 * network failures and a generic text for everything else.
 */
package com.melrolor.rewardscore.extras;

import android.content.Context;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.melrolor.rewardscore.R;

/**
 * The message to show for a request that failed without an error body.
 */
public class VolleyErrorHelper {

    /**
     * NoConnectionError is a NetworkError, so it also gets the no-connection message.
     */
    public static String getMessage(VolleyError error, Context context) {
        if (error instanceof TimeoutError) {
            return context.getString(R.string.timeout_error);
        } else if (error instanceof NetworkError) {
            return context.getString(R.string.no_internet_connection);
        }
        // Any VolleyError that is neither a timeout nor a NetworkError, such as a server or parse
        // error, gets the generic text.
        return context.getString(R.string.generic_error);
    }
}
