/*
 * Snapshot of a remote native ad image. The constructor reads the drawable, URI, scale, height and
 * width from the delegate once, and the getters return those stored values without further remote
 * calls. Each read has its own try, so a RemoteException is logged and only that field falls back:
 * null drawable or URI, scale 1.0, or height or width -1.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class NativeImage extends NativeAd.Image {
    public final NativeImageSource delegate;

    public final Drawable drawable;

    public final Uri uri;

    public final double scale;

    public final int height;

    public final int width;

    public NativeImage(NativeImageSource delegate) {
        this.delegate = delegate;
        Drawable drawable = null;
        try {
            IObjectWrapper handle = this.delegate.getDrawableHandle();
            // A null handle yields a null drawable; otherwise the wrapped object is unwrapped and
            // cast to Drawable.
            drawable = handle == null ? null : (Drawable) ObjectWrapper.unwrap(handle);
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
        this.drawable = drawable;
        Uri loadedUri = null;
        try {
            loadedUri = this.delegate.getUri();
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
        this.uri = loadedUri;
        double loadedScale = 1.0d;
        try {
            loadedScale = this.delegate.getScale();
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
        this.scale = loadedScale;
        int loadedHeight = -1;
        try {
            loadedHeight = this.delegate.getHeight();
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
        this.height = loadedHeight;
        int loadedWidth = -1;
        try {
            loadedWidth = this.delegate.getWidth();
        } catch (RemoteException e) {
            AdLog.logError("", e);
        }
        this.width = loadedWidth;
    }

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final double getScale() {
        return this.scale;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    /**
     * zza reports the width and zzb the height, each -1 when its remote read failed.
     */
    @Override
    public final int zza() {
        return this.width;
    }

    @Override
    public final int zzb() {
        return this.height;
    }
}
