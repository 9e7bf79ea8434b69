/*
 * Play services client builder whose buildClient receives the context, looper, client settings,
 * options and both connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;

public final class ApiClientBuilder extends Api.AbstractClientBuilder {

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Object options,
            GoogleApiClient.ConnectionCallbacks callbacks, GoogleApiClient.OnConnectionFailedListener failedListener) {
        // Null options are rejected first, because checkNotNull throws a NullPointerException
        // before anything else runs.
        Preconditions.checkNotNull(options);
        throw null;
    }
}
