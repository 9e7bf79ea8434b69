/*
 * A Volley request whose answer body is decoded as text and turned into a JSONObject or a
 * Gson-built object of clazz. Volley asks getParams for the body. parseNetworkResponse decodes on
 * Volley's worker thread, and deliverResponse hands the result to listener. Parse failures reach
 * the error listener instead.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends params as a form body (GET requests carry them in the URL instead) and parses the JSON
 * answer into clazz with Gson, or into a JSONObject when clazz is JSONObject.class.
 */
public class JsonRequest extends Request<Object> {

    private static final Gson gson = new Gson();

    private final Map<String, String> params;
    private final Class clazz;
    private final Response.Listener<Object> listener;

    public JsonRequest(int method, String url, Map<String, String> params, Class clazz,
                       Response.Listener<Object> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.params = params;
        this.clazz = clazz;
        this.listener = listener;
    }

    @Override
    protected Map<String, String> getParams() {
        // Returning null for GET leaves Volley with no body to encode; other methods send params
        // form-encoded.
        return getMethod() == Method.GET ? null : params;
    }

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the Content-Type header, and UTF-8 is used when the header
            // names none.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Only JSONObject.class takes the org.json path; any other class is filled by Gson
            // through the raw Class.
            Object result = clazz == JSONObject.class ? new JSONObject(json) : gson.fromJson(json, clazz);
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException | JsonSyntaxException e) {
            // Wrapping the failure in ParseError makes Volley call errorListener rather than
            // listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(Object response) {
        listener.onResponse(response);
    }
}
