package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zze;

/**
 * Holds one event span per listener. The span begins on dismissal and is submitted as a success or
 * a failure.
 */
public final class AppOpenAdEventListener implements AdLoadListener, AdLifecycleListener, AdFailureListener {

    public final TaskFactory callback;
    public final EventSpan eventData;

    public AppOpenAdEventListener(Context context, TaskFactory factory) {
        callback = factory;
        eventData = EventSpanFactory.create(context, 13);
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdDismissed() {
        if ((Boolean) AdFlags.eventTracking.getValue()) {
            eventData.begin();
        }
    }

    @Override
    public final void onAdImpression() {
    }

    /**
     * The flag value is unboxed, so it must not be null. While the flag is false, outcomes are
     * dropped.
     */
    @Override
    public final void onError(zze zzeVar) {
        if ((Boolean) AdFlags.eventTracking.getValue()) {
            eventData.setSuccess(false);
            callback.submit(eventData);
        }
    }

    @Override
    public final void onSuccess() {
        if ((Boolean) AdFlags.eventTracking.getValue()) {
            eventData.setSuccess(true);
            callback.submit(eventData);
        }
    }
}
