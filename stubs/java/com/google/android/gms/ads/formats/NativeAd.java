// Stand-in for Play services ads' NativeAd (formats): only the members this project's fragments call.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {

    /**
     * An image of a native ad. zza is its width and zzb its height, in pixels.
     */
    public abstract static class Image {
        public abstract Drawable getDrawable();

        public abstract double getScale();

        public abstract Uri getUri();

        public abstract int zza();

        public abstract int zzb();
    }
}
