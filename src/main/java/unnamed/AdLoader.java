/*
 * Builds ad requests through AdRequestBuilder and hands them to AdSignalSink in response to load,
 * click, error, ping, ad-event, signal and load-complete callbacks. startLoad runs the load at
 * most once per instance. It takes one of three routes, each ending in loadAd: polling until the
 * view has a nonzero size, hopping from the UI executor to the background executor, or loading
 * directly. loadAd either submits a request at once or, when signals are enabled and request info
 * does not take over, passes the work to AdLoadCallback on the background executor. The static
 * accessors let such callbacks read the loader's fields.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.internal.zzt;
import com.google.common.base.Functions;
import com.google.common.util.concurrent.FluentFuture;
import com.google.common.util.concurrent.Futures;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdLoader
        implements AdEventListener,
        AdDisplayListener,
        AdClickListener,
        zza,
        AdLifecycleListener {
    public final Executor backgroundExecutor;
    public final Executor uiExecutor;
    public final ScheduledExecutorService scheduler;
    public final AdRequest adRequest;
    public final AdConfig adConfig;
    public final AdRequestBuilder requestBuilder;
    public final AdSignalSink signalSink;
    /**
     * Weak references, so the loader does not keep the view or web view alive; either may read
     * back null after collection.
     */
    public final WeakReference viewRef;
    public final WeakReference webViewRef;
    public final Context context;
    public final ClickSignalProvider clickSignals;
    public final SignalProvider signalProvider;
    public final SignalGenerator signalGenerator;
    /**
     * Flipped by the first startLoad call; compareAndSet makes repeated or concurrent calls return
     * without loading again.
     */
    public final AtomicBoolean started = new AtomicBoolean();
    public final TaskFactory taskFactory;
    /**
     * False until the first sendLoadEvents call; it is read and written only inside that
     * synchronized method.
     */
    public boolean loadedOnce;

    public AdLoader(Context context, Executor backgroundExecutor, Executor uiExecutor, ScheduledExecutorService scheduler, AdRequest adRequest, AdConfig adConfig, AdRequestBuilder requestBuilder, AdSignalSink signalSink, View view, AdWebView webView, SignalGenerator signalGenerator, ClickSignalProvider clickSignals, SignalProvider signalProvider, TaskFactory taskFactory, byte[] marker) {
        this.context = context;
        this.backgroundExecutor = backgroundExecutor;
        this.uiExecutor = uiExecutor;
        this.scheduler = scheduler;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
        this.requestBuilder = requestBuilder;
        this.signalSink = signalSink;
        this.signalGenerator = signalGenerator;
        this.viewRef = new WeakReference(view);
        this.webViewRef = new WeakReference(webView);
        this.clickSignals = clickSignals;
        this.signalProvider = signalProvider;
        this.taskFactory = taskFactory;
    }

    /**
     * Collects optional view signals, then picks one of two routes; both carry the same signals
     * string, which stays null when SIGNAL_WITH_VIEW is off.
     */
    private final void loadAd() {

        String signals = null;
        if (((Boolean)zzay.zzc().get(AdConfigKeys.SIGNAL_WITH_VIEW)).booleanValue()) {
            // The view is passed as read from the weak reference, so it can be null here.
            signals = signalGenerator.getSignalCollector().generateSignals(this.context, (View)this.viewRef.get(), null);
        }

        // The asynchronous route needs SIGNALS_ENABLED and either USE_REQUEST_INFO off or the
        // request's settings disabled; otherwise the request goes out at once with flag false and
        // the config's request keys.
        if ((!((Boolean)zzay.zzc().get(AdConfigKeys.USE_REQUEST_INFO)).booleanValue()
                || !this.adRequest.info.settings.enabled) && FeatureFlags.SIGNALS_ENABLED.get().booleanValue()) {

            if (FeatureFlags.SIGNAL_ONLY.get().booleanValue() && (adConfig.adType == 1 || adConfig.adType == 2 || adConfig.adType == 5)) {
                AdWebView adWebView = (AdWebView)this.webViewRef.get();
            }

            // The wrapped future is already complete with null, so the callback normally gets a
            // null result long before LOAD_TIMEOUT_MS; the collected signals reach it through the
            // AdLoadCallback constructor instead.
            Futures.addCallback(
                    (FluentFuture) Futures.withTimeout(
                            FluentFuture.from(Futures.immediateFuture(null)),
                            ((Long)zzay.zzc().get(AdConfigKeys.LOAD_TIMEOUT_MS)).longValue(),
                            TimeUnit.MILLISECONDS,
                            scheduler),
                    new AdLoadCallback(this, signals),
                    backgroundExecutor);
        } else {
            signalSink.submit(
                    requestBuilder.buildRequestWithSignals(
                            adRequest, adConfig, false, signals, null, adConfig.requestKeys));
        }
    }

    /**
     * These static accessors give helpers that are handed this loader, such as AdLoadCallback and
     * AdClickCallback, a way to read its fields.
     */
    public static Context getContext(AdLoader loader) {
        return loader.context;
    }

    public static AdConfig getAdConfig(AdLoader loader) {
        return loader.adConfig;
    }

    public static AdRequest getAdRequest(AdLoader loader) {
        return loader.adRequest;
    }

    public static AdSignalSink getSignalSink(AdLoader loader) {
        return loader.signalSink;
    }

    public static AdRequestBuilder getRequestBuilder(AdLoader loader) {
        return loader.requestBuilder;
    }

    @Override
    public final void startLoad() {
        // Only the first call gets past here; every later call returns, even if the first load
        // never finished.
        if (!this.started.compareAndSet(false, true)) {
            return;
        }
        // A RETRY_COUNT above zero takes precedence over DELAY_LOAD_ON_UI; zero or less skips the
        // retry path.
        int retryCount = ((Integer)zzay.zzc().get(AdConfigKeys.RETRY_COUNT)).intValue();
        if (retryCount > 0) {
            int delay = ((Integer)zzay.zzc().get(AdConfigKeys.RETRY_DELAY_MS)).intValue();
            retryLoad(retryCount, delay);
            return;
        }
        if (((Boolean)zzay.zzc().get(AdConfigKeys.DELAY_LOAD_ON_UI)).booleanValue()) {
            // The load first waits for a turn on the UI executor, and only from there is it moved
            // to the background executor.
            this.uiExecutor.execute(
                    () -> {
                        this.backgroundExecutor.execute(() -> this.loadAd());
                    });
        } else {
            // Otherwise loadAd runs on the calling thread.
            loadAd();
        }
    }

    @Override
    public final void onError(AdErrorInfo error, String s, String s1) {
        this.signalSink.submit(
                this.requestBuilder.buildErrorRequest(this.adConfig, this.adConfig.errorConfig, error));
    }

    /**
     * Lifecycle callbacks are accepted but have no effect.
     */
    @Override
    public final void onResume() {}

    @Override
    public final void onPause() {}

    @Override
    public final void onDestroy() {}

    @Override
    public final void onAdClicked() {

        // Same gate as in loadAd, but using CLICK_SIGNALS; when it holds, click signals are
        // fetched asynchronously before AdClickCallback runs.
        if ((!((Boolean)zzay.zzc().get(AdConfigKeys.USE_REQUEST_INFO)).booleanValue()
                || !this.adRequest.info.settings.enabled) && FeatureFlags.CLICK_SIGNALS.get().booleanValue()) {
            // Failures while getting click signals become null signals before the click
            // callback runs.
            Futures.addCallback(
                    Futures.catching(
                            FluentFuture.from(clickSignals.getSignals()),
                            Throwable.class,
                            Functions.constant(null),
                            AdExecutors.CALLBACK),
                    new AdClickCallback(this),
                    backgroundExecutor);
        } else {
            // Click request submitted at once; the second argument is 2 when
            // zzt.zzo().isEnabled(context) is true and 1 otherwise.
            this.signalSink.submitClick(
                    this.requestBuilder.buildRequest(this.adRequest, this.adConfig, this.adConfig.clickConfig),
                    zzt.zzo().isEnabled(context) ? 2 : 1);
        }
    }

    @Override
    public final void sendPing() {
        this.signalSink.submit(
                this.requestBuilder.buildRequest(this.adRequest, this.adConfig, this.adConfig.pingConfig));
    }

    @Override
    public final void reportAdEvent(zze adEvent) {

        // Nothing is reported unless REPORT_AD_EVENTS is on.
        if (((Boolean)zzay.zzc().get(AdConfigKeys.REPORT_AD_EVENTS)).booleanValue()) {
            // The event list is built from the constant 2, the event's zza field and the config's
            // eventConfig.
            List events =
                    AdRequestBuilder.buildEventList(2, adEvent.zza, adConfig.eventConfig);
            signalSink.submit(requestBuilder.buildRequest(adRequest, adConfig, events));
        }
    }

    @Override
    public final void onSignalReady() {
        this.signalSink.submit(
                this.requestBuilder.buildRequest(this.adRequest, this.adConfig, this.adConfig.signalConfig));
    }

    /**
     * The first call submits two requests, and every later call submits one combined request;
     * synchronized keeps the loadedOnce check and update together across threads.
     */
    @Override
    public final synchronized void sendLoadEvents() {
        if (this.loadedOnce) {
            // Copied into a new list so addAll leaves adConfig.requestKeys unchanged; request keys
            // come first, then load keys.
            List keys = new ArrayList(this.adConfig.requestKeys);
            keys.addAll(this.adConfig.loadKeys);
            this.signalSink.submit(this.requestBuilder.buildRequestWithSignals(this.adRequest, this.adConfig, true, null, null, keys));
        } else {
            // First call only: one request for loadConfig and a separate one for loadKeys.
            this.signalSink.submit(
                    this.requestBuilder.buildRequest(this.adRequest, this.adConfig, this.adConfig.loadConfig));
            this.signalSink.submit(
                    this.requestBuilder.buildRequest(this.adRequest, this.adConfig, this.adConfig.loadKeys));
        }
        // Set after either branch, so only the very first call takes the two-request path.
        this.loadedOnce = true;
    }

    // Waits until the view has a size, retrying a limited number of times, before loading.
    public final void retryLoad(int retries, int delay) {
        // Example with retries 3 and delay 100: an unsized view reschedules with 2, then 1, then
        // 0, 100 ms apart; at 0 the size check is skipped and loadAd runs whether or not the view
        // is sized.
        if (retries > 0) {
            View v = (View)viewRef.get();
            // A collected view counts the same as one with zero width or height.
            if (v == null || v.getHeight() == 0 || v.getWidth() == 0) {
                // The scheduler thread only hands the next attempt to the background executor, so
                // the size check and loadAd run there.
                scheduler.schedule(
                        () ->
                                backgroundExecutor.execute(
                                        () -> retryLoad(retries - 1, delay)),
                        delay,
                        TimeUnit.MILLISECONDS);
                // Returning here means loadAd runs only from the last scheduled attempt, not from
                // this one as well.
                return;
            }
        }
        loadAd();
    }
}
