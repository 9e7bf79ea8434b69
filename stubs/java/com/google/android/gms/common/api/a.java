// Stand-in for Play services base's Api, shrunk to a (its nested types keep their shrunk names): only the members this project's fragments call.
package com.google.android.gms.common.api;

public final class a {
    private a() {
    }

    /**
     * Builds the client of one API (Api.AbstractClientBuilder; shrunk to a, here a_2).
     */
    public abstract static class a_2 {
        /** buildClient. */
        public abstract f d(android.content.Context context, android.os.Looper looper, unnamed.ClientSettings settings,
                Object options, c.b connectionCallbacks, c.c_2 failedListener);
    }

    /**
     * A connected API client (Api.Client).
     */
    public interface f {
    }
}
