/*
 * Runs when the click-signal future completes. Success passes on the signal string and failure
 * passes null, and both then build and submit the same click request. That request uses the
 * loader's ad request and config, with loaded set to false and the config's clickConfig URLs.
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;
import com.google.common.util.concurrent.FutureCallback;

/**
 * Sends an AdLoader's click URLs with the click signals; a failure sends them without.
 */
public final class AdClickCallback implements FutureCallback {
    public final AdLoader loader;

    public AdClickCallback(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects the future to yield a String; any other result throws
        // ClassCastException.
        send((String) result);
    }

    @Override
    public void onFailure(Throwable t) {
        send(null);
    }

    private void send(String clickSignals) {
        AdConfig config = AdLoader.getAdConfig(loader);
        AdLoader.getSignalSink(loader).submitClick(
                AdLoader.getRequestBuilder(loader).buildRequestWithSignals(
                        AdLoader.getAdRequest(loader), config, false, clickSignals, null, config.clickConfig),
                zzt.zzo().isEnabled(AdLoader.getContext(loader)) ? 2 : 1);
    }
}
