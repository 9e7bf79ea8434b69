/*
 * Dispatches incoming binder transactions for the app-open ad interface to the abstract methods
 * that subclasses implement. Each code reads its arguments from the data parcel in a fixed order,
 * calls one method, then writes a no-exception header and any result to the reply. Callback
 * binders are turned into local objects when they live in the same process, or else wrapped in
 * proxies.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzbs;
import com.google.android.gms.ads.internal.client.zzdd;
import com.google.android.gms.ads.internal.client.zzde;
import com.google.android.gms.ads.internal.client.zzdh;
import com.google.android.gms.dynamic.IObjectWrapper;

public abstract class AppOpenAdStub extends InterfaceBinderStub implements AppOpenAdInterface {
    public AppOpenAdStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    @Override
    public final boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) {
        FullScreenCallbackInterface contentCallback;
        PresentationCallbackProxy presentationCallback;
        switch (code) {
            case 2:
                zzbs adManager = getAdManager();
                // The no-exception header must be written before the result, because the caller
                // reads the reply parcel in that order.
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, adManager);
                return true;
            case 3:
                IBinder presentationCallbackBinder = data.readStrongBinder();
                // A null binder in the parcel becomes a null callback rather than a proxy around
                // nothing.
                if (presentationCallbackBinder == null) {
                    presentationCallback = null;
                } else {
                    // queryLocalInterface returns the object itself when the binder belongs to
                    // this process, so local calls skip the proxy.
                    IInterface queryLocalInterface = presentationCallbackBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
                    if (queryLocalInterface instanceof PresentationCallbackProxy) {
                        presentationCallback = (PresentationCallbackProxy) queryLocalInterface;
                    } else {
                        presentationCallback = new PresentationCallbackProxy(presentationCallbackBinder);
                    }
                }
                // This check runs only after every argument is read, so it sees exactly what was
                // left in the parcel.
                ParcelHelper.enforceNoDataAvail(data);
                setPresentationCallback(presentationCallback);
                reply.writeNoException();
                return true;
            case 4:
                // The wrapper binder is read before the callback binder, which matches the order
                // the caller wrote them.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                IBinder contentCallbackBinder = data.readStrongBinder();
                if (contentCallbackBinder == null) {
                    contentCallback = null;
                } else {
                    IInterface queryLocalInterface = contentCallbackBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
                    if (queryLocalInterface instanceof FullScreenCallbackInterface) {
                        contentCallback = (FullScreenCallbackInterface) queryLocalInterface;
                    } else {
                        contentCallback = new FullScreenCallbackProxy(contentCallbackBinder);
                    }
                }
                ParcelHelper.enforceNoDataAvail(data);
                show(wrapper, contentCallback);
                reply.writeNoException();
                return true;
            case 5:
                zzdh adInfo = getAdInfo();
                reply.writeNoException();
                ParcelHelper.writeInterface(reply, adInfo);
                return true;
            case 6:
                // The boolean is read from the parcel through the helper, which decodes its parcel
                // form.
                boolean enabled = ParcelHelper.readBoolean(data);
                ParcelHelper.enforceNoDataAvail(data);
                setEnabled(enabled);
                reply.writeNoException();
                return true;
            case 7:
                zzde eventListener = zzdd.zzb(data.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(data);
                setEventListener(eventListener);
                reply.writeNoException();
                return true;
            // Returning false reports the code as not handled by this stub.
            default:
                return false;
        }
    }
}
