/*
 * Builds a ClientImpl for the given context and looper, passing the settings, scopes derived from
 * them through buildScopes, and the connection callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends com.google.android.gms.common.api.a.a_2 {
    @Override
    public final com.google.android.gms.common.api.a.f d(Context context, Looper looper, ClientSettings clientSettings, Object options,
            com.google.android.gms.common.api.c.b connectionCallbacks, com.google.android.gms.common.api.c.c_2 failedListener) {
        // Options must be a ClientOptions, or this cast throws ClassCastException.
        ClientOptions clientOptions = (ClientOptions) options;
        return new ClientImpl(context, looper, true, clientSettings, ClientImpl.buildScopes(clientSettings), connectionCallbacks, failedListener);
    }
}
