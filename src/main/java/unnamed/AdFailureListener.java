/*
 * Failures arrive as the ads SDK's zze object, not as an AdErrorInfo.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Told when an ad fails.
 */
public interface AdFailureListener {
    void onError(zze error);
}
