/*
 * Holds the context a request runs in and one ErrorMapper per client; the static getters reach
 * both from outside. ErrorMapper turns a reply bundle's error code into an ApiException.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.api.ApiException;

/**
 * The client side of the Play Integrity service: the context its requests run in and the mapping
 * of the service's error codes.
 */
public final class IntegrityServiceClient {
    public final Context context;
    public final ErrorMapper errorMapper = new ErrorMapper();

    public IntegrityServiceClient(Context context) {
        this.context = context;
    }

    public static ErrorMapper getErrorMapper(IntegrityServiceClient client) {
        return client.errorMapper;
    }

    public static Context getRequestContext(IntegrityServiceClient client) {
        return client.context;
    }

    public static final class ErrorMapper {
        /**
         * Null when the bundle's "error" code is 0 (or missing); otherwise an ApiException with that code.
         */
        public ApiException toApiException(Bundle bundle) {
            // getInt returns 0 for a missing key, so a reply without "error" counts as no error.
            int code = bundle.getInt("error");
            if (code == 0) {
                return null;
            }
            // E.g. code 5 gives an ApiException whose Status has code 5 and the message "Integrity
            // API error (5)".
            return new ApiException(new com.google.android.gms.common.api.Status(code, "Integrity API error (" + code + ")"));
        }
    }
}
