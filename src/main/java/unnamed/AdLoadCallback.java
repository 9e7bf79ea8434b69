/*
 * Holds the loader and the signals known when the wait began; the future's result, or null on
 * failure, is sent with them as extraSignals. The request uses the loader's ad request and config,
 * with loaded set to false and the config's requestKeys. It goes out through submit, not
 * submitClick.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Sends an AdLoader's request once its signals are in; a failure sends it without them.
 */
public final class AdLoadCallback implements FutureCallback {
    public final AdLoader loader;
    public final String signals;

    public AdLoadCallback(AdLoader loader, String signals) {
        this.loader = loader;
        this.signals = signals;
    }

    @Override
    public void onSuccess(Object result) {
        send((String) result);
    }

    @Override
    public void onFailure(Throwable t) {
        send(null);
    }

    private void send(String extraSignals) {
        AdConfig config = AdLoader.getAdConfig(loader);
        AdLoader.getSignalSink(loader).submit(AdLoader.getRequestBuilder(loader).buildRequestWithSignals(
                AdLoader.getAdRequest(loader), config, false, signals, extraSignals, config.requestKeys));
    }
}
