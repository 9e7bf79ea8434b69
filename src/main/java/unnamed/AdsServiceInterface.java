/*
 * Binder interface listing the calls a remote ad object answers: lifecycle calls (start, stop,
 * destroy, reset), native ad text and image fields, listener and callback registration, and
 * Bundle-based settings. Every method throws RemoteException, so any call can fail when the
 * transaction breaks, and callers must handle that per call, as NativeImage does for its image
 * source.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzcq;
import com.google.android.gms.ads.internal.client.zzcu;
import com.google.android.gms.ads.internal.client.zzde;
import com.google.android.gms.ads.internal.client.zzdh;
import com.google.android.gms.ads.internal.client.zzdk;
import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;

public interface AdsServiceInterface extends IInterface {
    void destroy() throws RemoteException;

    Bundle getExtras() throws RemoteException;

    zzdk getInfo() throws RemoteException;

    zzdh getVideoController() throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    /**
     * Returns a raw List, so the element type is set by the implementation and not by this
     * interface; the same holds for getImages.
     */
    List getAssets() throws RemoteException;

    MediaContentSource getMediaContent() throws RemoteException;

    String getAdvertiser() throws RemoteException;

    String getBody() throws RemoteException;

    String getCallToAction() throws RemoteException;

    NativeImageSource getImage() throws RemoteException;

    String getHeadline() throws RemoteException;

    List getImages() throws RemoteException;

    String getPrice() throws RemoteException;

    double getScale() throws RemoteException;

    String getStore() throws RemoteException;

    AdOptionsSource getNativeAdOptions() throws RemoteException;

    void reset() throws RemoteException;

    /**
     * Icon and override-impression results arrive as IObjectWrapper handles, which callers unwrap
     * with ObjectWrapper.unwrap.
     */
    IObjectWrapper getIcon() throws RemoteException;

    String getDescription() throws RemoteException;

    boolean consumeBundle(Bundle bundle) throws RemoteException;

    void loadSettings(Bundle bundle) throws RemoteException;

    void setAdListener(zzde listener) throws RemoteException;

    void setCallback(NativeAdCallback callback) throws RemoteException;

    boolean isLoading() throws RemoteException;

    void setSettings(Bundle bundle) throws RemoteException;

    void setAppEventListener(zzcq listener) throws RemoteException;

    void setFullScreenListener(zzcu listener) throws RemoteException;

    IObjectWrapper getOverrideImpression() throws RemoteException;

    boolean isReady() throws RemoteException;
}
