/*
 * Completes an integrity token task from the service's response bundle. If the client's error
 * mapper turns the bundle into an ApiException, the task fails with it. Otherwise the task gets a
 * response that holds the bundle's token and a handle built from this callback, the client's
 * request context and the bundle's session id.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntegrityTokenCallback extends IntegrityServiceCallback {

    public final IntegrityLogger logger;
    public final IntegrityServiceClient client;
    public final long requestId;

    public IntegrityTokenCallback(final IntegrityServiceClient client, final TaskCompletionSource tcs, long requestId) {
        super(client, tcs);
        logger = new IntegrityLogger("OnRequestIntegrityTokenCallback");
        this.client = client;
        this.requestId = requestId;
    }

    @Override
    public final void onIntegrityTokenResponse(final Bundle bundle) {
        super.onIntegrityTokenResponse(bundle);
        logger.log("onRequestExpressIntegrityToken");
        ApiException apiException = IntegrityServiceClient.getErrorMapper(client).toApiException(bundle);
        if (apiException != null) {
            // The trySet calls leave a task that has already finished unchanged instead of
            // throwing, so a second response changes nothing.
            taskSource.trySetException(apiException);
            return;
        }
        // Bundle.getLong gives 0 when the key is absent.
        long requestSid = bundle.getLong("request.token.sid");
        TokenRequestHandle handle = new TokenRequestHandle(this, IntegrityServiceClient.getRequestContext(client), requestSid);
        IntegrityTokenResponseBuilder builder = new DefaultTokenResponseBuilder();
        builder.setToken(bundle.getString("token"));
        builder.setRequestHandle(handle);
        taskSource.trySetResult(builder.build());
    }
}
