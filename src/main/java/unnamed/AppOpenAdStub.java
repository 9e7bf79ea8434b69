package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zzbs;
import com.google.android.gms.ads.internal.client.zzdd;
import com.google.android.gms.ads.internal.client.zzde;
import com.google.android.gms.ads.internal.client.zzdh;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * Binder stub that dispatches each incoming transaction code to one abstract method. The
 * descriptor passed to super must match the interface name the caller writes.
 */
public abstract class AppOpenAdStub extends InterfaceBinderStub implements AppOpenAdInterface {
    public AppOpenAdStub() {
        super("com.google.android.gms.ads.internal.appopen.client.IAppOpenAd");
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        FullScreenCallbackInterface contentCallback;
        PresentationCallbackProxy presentationCallback;
        // Codes 2 to 7 are handled. Any other code returns false without reading or writing either
        // parcel.
        switch (i) {
            case 2:
                zzbs adManager = getAdManager();
                // The reply header has to come before the result, because the caller reads it
                // before the payload.
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, adManager);
                return true;
            case 3:
                IBinder readStrongBinder = parcel.readStrongBinder();
                // A null binder reaches setPresentationCallback as a null callback.
                if (readStrongBinder == null) {
                    presentationCallback = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenAdPresentationCallback");
                    // A same-process object of the expected type is used directly. Any other
                    // binder is wrapped in a proxy.
                    if (queryLocalInterface instanceof PresentationCallbackProxy) {
                        presentationCallback = (PresentationCallbackProxy) queryLocalInterface;
                    } else {
                        presentationCallback = new PresentationCallbackProxy(readStrongBinder);
                    }
                }
                // This runs only after every argument has been read. Arguments must be read in the
                // order the sender wrote them.
                ParcelHelper.enforceNoDataAvail(parcel);
                setPresentationCallback(presentationCallback);
                parcel2.writeNoException();
                return true;
            case 4:
                // The order is fixed: the wrapper binder comes first, then the content callback
                // binder.
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
                IBinder readStrongBinder2 = parcel.readStrongBinder();
                if (readStrongBinder2 == null) {
                    contentCallback = null;
                } else {
                    IInterface queryLocalInterface = readStrongBinder2.queryLocalInterface("com.google.android.gms.ads.internal.appopen.client.IAppOpenFullScreenContentCallback");
                    if (queryLocalInterface instanceof FullScreenCallbackInterface) {
                        contentCallback = (FullScreenCallbackInterface) queryLocalInterface;
                    } else {
                        contentCallback = new FullScreenCallbackProxy(readStrongBinder2);
                    }
                }
                ParcelHelper.enforceNoDataAvail(parcel);
                show(wrapper, contentCallback);
                parcel2.writeNoException();
                return true;
            case 5:
                zzdh adInfo = getAdInfo();
                parcel2.writeNoException();
                ParcelHelper.writeInterface(parcel2, adInfo);
                return true;
            case 6:
                boolean h = ParcelHelper.readBoolean(parcel);
                ParcelHelper.enforceNoDataAvail(parcel);
                setEnabled(h);
                parcel2.writeNoException();
                return true;
            case 7:
                zzde eventListener = zzdd.zzb(parcel.readStrongBinder());
                ParcelHelper.enforceNoDataAvail(parcel);
                setEventListener(eventListener);
                parcel2.writeNoException();
                return true;
            default:
                return false;
        }
    }
}
