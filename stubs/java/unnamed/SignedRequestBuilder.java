// Stand-in for the ayeT publisher SDK's signed user-data request, which this build cannot fetch.
package unnamed;

import android.content.Context;

import java.io.IOException;

/**
 * Would send the signed user-data request and return the backend's JSON answer. The SDK is not
 * part of this build, so build always throws and SdkUserDataTask reports failure.
 */
public final class SignedRequestBuilder {
    private SignedRequestBuilder() {
    }

    public static String build(Context context, String appKey, String referralCode) throws IOException {
        throw new IOException("ayeT publisher SDK is not available in this build");
    }
}
