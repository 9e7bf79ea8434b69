// Stand-in for Play services ads' ICacheService proxy (shrunk name ri2): only the members this project's fragments call.
package unnamed;

import android.os.IBinder;

/** Calls the ads cache service through its binder. */
public final class ri2 extends BaseBinderProxy {
  public ri2(IBinder remote) {
    super(remote, "com.google.android.gms.ads.internal.cache.ICacheService");
  }
}
