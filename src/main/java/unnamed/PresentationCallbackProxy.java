/*
 * Wraps a remote IBinder for the app-open ad presentation callback, passing BaseBinderProxy the
 * binder and its interface descriptor string.
 */
package unnamed;

import android.os.IBinder;

/**
 * The remote side of an app-open ad's presentation callback (IAppOpenAdPresentationCallback).
 */
public class PresentationCallbackProxy extends BaseBinderProxy {
    public PresentationCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
    }
}
