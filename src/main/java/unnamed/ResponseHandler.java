/*
 * Volley success listener that captures the API client, dialog flag, context, progress dialog and
 * callback when built, then passes them with each parsed response to the static
 * ApiClient.handleResponse.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Response;

/**
 * Hands a parsed answer to ApiClient.handleResponse.
 */
public class ResponseHandler implements Response.Listener<Object> {

    private final ApiClient apiClient;
    private final boolean isShowDialog;
    private final Context context;
    private final ProgressDialog progressDialog;
    private final ApiClient.ApiCallback callback;

    public ResponseHandler(ApiClient apiClient, boolean isShowDialog, Context context,
                           ProgressDialog progressDialog, ApiClient.ApiCallback callback) {
        this.apiClient = apiClient;
        this.isShowDialog = isShowDialog;
        this.context = context;
        this.progressDialog = progressDialog;
        this.callback = callback;
    }

    @Override
    public void onResponse(Object response) {
        // Every decision about the dialog and the callback is left to handleResponse; this
        // listener only forwards.
        ApiClient.handleResponse(apiClient, isShowDialog, context, progressDialog, callback, response);
    }
}
