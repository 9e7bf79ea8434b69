/*
 * Declares the calls on a remote app-open ad: reading its manager and info, setting its callbacks
 * and listener, enabling it, and showing it.
 */
package unnamed;

import android.os.IInterface;

import com.google.android.gms.ads.internal.client.zzbs;
import com.google.android.gms.ads.internal.client.zzde;
import com.google.android.gms.ads.internal.client.zzdh;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The binder interface of an app-open ad (com.google.android.gms.ads.internal.appopen.client.IAppOpenAd).
 */
public interface AppOpenAdInterface extends IInterface {
    zzbs getAdManager();

    void setPresentationCallback(PresentationCallbackProxy callback);

    /**
     * Takes the activity wrapped as an IObjectWrapper and reports the full-screen outcome through
     * the given callback.
     */
    void show(IObjectWrapper activity, FullScreenCallbackInterface callback);

    zzdh getAdInfo();

    void setEnabled(boolean enabled);

    void setEventListener(zzde listener);
}
