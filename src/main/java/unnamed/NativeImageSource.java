/*
 * Declares remote calls that read one native ad image: a wrapped drawable, its URI, scale, height
 * and width. Each call crosses a binder and can throw RemoteException.
 */
package unnamed;

import android.net.Uri;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * The binder interface giving a native ad's image.
 */
public interface NativeImageSource extends IInterface {
    /**
     * The image's Drawable, wrapped; unwrap it with ObjectWrapper.unwrap.
     */
    IObjectWrapper getDrawableHandle() throws RemoteException;

    Uri getUri() throws RemoteException;

    double getScale() throws RemoteException;

    int getHeight() throws RemoteException;

    int getWidth() throws RemoteException;
}
