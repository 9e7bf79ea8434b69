/*
 * Wraps a remote IBinder and passes the base class the interface descriptor string that names the
 * binder interface it talks to.
 */
package unnamed;

import android.os.IBinder;

public final class FullScreenCallbackProxy extends BaseBinderProxy implements FullScreenCallbackInterface {
    public FullScreenCallbackProxy(IBinder remote) {
        super(remote, "com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
    }
}
