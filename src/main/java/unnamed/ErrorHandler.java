/*
 * Adapts Volley's error callback. It captures the request's client, tag, context, callback and
 * progress dialog at construction and passes them, with the VolleyError, to the static
 * ApiClient.handleError unchanged.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a failed request to ApiClient.handleError.
 */
public class ErrorHandler implements Response.ErrorListener {

    private final ApiClient apiClient;
    private final String tag;
    private final Context context;
    private final ApiClient.ApiCallback callback;
    private final boolean isShowDialog;
    private final ProgressDialog progressDialog;

    public ErrorHandler(ApiClient apiClient, String tag, Context context, ApiClient.ApiCallback callback,
                        boolean isShowDialog, ProgressDialog progressDialog) {
        this.apiClient = apiClient;
        this.tag = tag;
        this.context = context;
        this.callback = callback;
        this.isShowDialog = isShowDialog;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The client instance is passed in explicitly because handleError is static, so one
        // handler object carries everything needed for its own request.
        ApiClient.handleError(apiClient, tag, context, callback, isShowDialog, progressDialog, error);
    }
}
