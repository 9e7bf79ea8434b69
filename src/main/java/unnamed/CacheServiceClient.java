package unnamed;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.zzc;
import com.google.android.gms.ads.zzd;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.util.ArrayUtils;

/**
 * Client for the ads cache service.
 */
public final class CacheServiceClient extends zzc {
  /**
   * Instantiates a new cache service client.
   *
   * @param context the context
   * @param looper the looper
   * @param callbacks the callbacks
   * @param onConnectionFailedListener the on connection failed listener
   */
  public CacheServiceClient(Context context, Looper looper, BaseGmsClient.BaseConnectionCallbacks callbacks,
      BaseGmsClient.BaseOnConnectionFailedListener onConnectionFailedListener) {
    super(bw2.a(context), looper, 123, callbacks,
        onConnectionFailedListener, null);
  }

  /**
   * @return {@code true} if the cache is supported
   */
  public final boolean isCacheSupported() {
    Feature[] features = getAvailableFeatures();
    AdFlag cacheEnabled = ll2.B1;
    return (Boolean) zzay.zzc().b(cacheEnabled)
        && ArrayUtils.contains(features, zzd.zza);
  }

  /**
   * Gets cache service.
   *
   * @return the cache service
   * @throws DeadObjectException thrown if the service has died
   */
  public final ri2 getCacheService() throws DeadObjectException {
    return (ri2) super.getService();
  }

  /**
   * Gets the interface for the service.
   *
   * @param iBinder the binder
   * @return the interface
   */
  @Override
  public final IInterface g(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface rv = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.cache.ICacheService");
    if (rv instanceof ri2) {
      return (ri2) rv;
    } else {
      return new ri2(iBinder);
    }
  }

  /**
   * Gets the api features.
   *
   * @return the api features
   */
  @Override
  public final Feature[] getApiFeatures() {
    return zzd.zzb;
  }

  @Override
  public final String m() {
    return "com.google.android.gms.ads.internal.cache.ICacheService";
  }

  @Override
  public final String n() {
    return "com.google.android.gms.ads.service.CACHE";
  }

}
