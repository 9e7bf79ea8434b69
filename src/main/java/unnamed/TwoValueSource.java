/*
 * Callback interface with two separate zzbwf getters, first and second.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbwf;
import com.google.android.gms.internal.ads.zzfcd;

/**
 * Gives two values for PairCache; either call may fail with zzfcd.
 */
public interface TwoValueSource {
    zzbwf first() throws zzfcd;

    zzbwf second() throws zzfcd;
}
