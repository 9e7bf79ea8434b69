/*
 * Declares what a hosted ad web view exposes to the rest of the ad code. It joins the callback,
 * state and event-source interfaces and adds read access to its context, activity, request, size,
 * configuration, client, URL and layout values. It also adds setters for overlay listener,
 * orientation, background, visibility, scroll and interstitial mode, plus content loading and the
 * stopAdLoading and destroyWebView calls that end its work.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.internal.ads.zzcfo;

public interface AdWebViewHost extends AdWebViewCallbacks, AdWebViewState, AdEventSource {
    Context getContext();

    Activity getActivity();

    zza getAdRequest();

    AdSizeInfo getAdSizeInfo();

    AdConfig getAdConfig();

    zzcfo getAdInfo();

    OverlayListener getOverlayListener();

    AdWebViewClient getAdWebViewClient();

    WebViewUrlInfo getWebViewUrlInfo(String str);

    int getAdWidth();

    int getAdHeight();

    int getRequestedOrientation();

    int getAdScrollY();

    int getAdPaddingTop();

    String getAdUrl();

    String getHostName();

    void setOverlayListener(OverlayListener listener);

    void setAdMinimumHeight(int i);

    void setDelayedVisibility(boolean z, long j);

    void loadContent(String str, WebViewUrlInfo info);

    void setRequestedOrientation(int i);

    void setBackgroundColor(int i);

    void setVisibilityFlag(int i);

    void setScrollMode(int i);

    void setInterstitialMode(boolean z);

    void stopAdLoading();

    void destroyWebView();
}
