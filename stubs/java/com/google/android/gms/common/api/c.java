// Stand-in for Play services base's GoogleApiClient, shrunk to c (its nested types keep their shrunk names): only the members this project's fragments call.
package com.google.android.gms.common.api;

public abstract class c {
    /**
     * Told when the client connects or its connection is suspended (ConnectionCallbacks).
     */
    public interface b {
    }

    /**
     * Told when the client fails to connect (OnConnectionFailedListener; shrunk to c, here c_2).
     */
    public interface c_2 {
    }
}
