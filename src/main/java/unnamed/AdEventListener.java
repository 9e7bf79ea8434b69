/*
 * Events arrive as the ads SDK's zze objects, while errors arrive as AdErrorInfo with two strings.
 * sendPing takes no arguments.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Told about an ad's events, its errors, and when to ping.
 */
public interface AdEventListener {
    void reportAdEvent(zze adEvent);

    void onError(AdErrorInfo error, String s, String s1);

    void sendPing();
}
