/*
 * Holds everything a Play services API client was built with and derives its scopes from
 * ClientSettings. Nothing here connects the client.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.a;
import com.google.android.gms.common.api.c;

import java.util.Set;

/**
 * A Play services API client with its settings, scopes and listeners.
 */
public final class ClientImpl implements a.f {
    public final Context context;
    public final Looper looper;
    public final boolean connectOnStart;
    public final ClientSettings settings;
    public final Set scopes;
    public final c.b connectionCallbacks;
    public final c.c_2 failedListener;

    /**
     * Stores every argument as given, without null checks or copies.
     */
    public ClientImpl(Context context, Looper looper, boolean connectOnStart, ClientSettings settings, Set scopes,
            c.b connectionCallbacks, c.c_2 failedListener) {
        this.context = context;
        this.looper = looper;
        this.connectOnStart = connectOnStart;
        this.settings = settings;
        this.scopes = scopes;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    /**
     * The scopes the client asks for: all those its settings request.
     */
    public static Set buildScopes(ClientSettings settings) {
        // Returns the settings' own set rather than a copy, so a change made through either
        // reference shows in both.
        return settings.allRequestedScopes;
    }
}
