package unnamed;

import com.google.android.gms.ads.internal.zzt;

/**
 * Each get() returns the result of zzt.zzo(); nothing is cached here.
 */
public final class AdsServiceSupplier implements Supplier {
  public final AdsServiceDelegate delegate;

  public AdsServiceSupplier(AdsServiceDelegate adsServiceDelegate) {
    this.delegate = adsServiceDelegate;
  }

  @Override
  public final Object get() {
    return zzt.zzo();
  }
}
