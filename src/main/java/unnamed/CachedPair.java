/*
 * Groups a string key with two zzbwf values in final fields, so an instance never changes after it
 * is built.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwf;

/**
 * The two values PairCache keeps under one key.
 */
public final class CachedPair {
    public final String key;
    public final zzbwf first;
    public final zzbwf second;

    public CachedPair(String key, zzbwf first, zzbwf second) {
        this.key = key;
        this.first = first;
        this.second = second;
    }
}
