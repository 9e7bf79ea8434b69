/*
 * Records one timing span for an app-open ad when the eventTracking flag is on. A dismissal begins
 * the span, and success or error sets its outcome and passes it to the task factory. Closed and
 * impression callbacks do nothing.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.ads.internal.client.zze;

public final class AppOpenAdEventListener implements AdLoadListener, AdLifecycleListener, AdFailureListener {

    public final TaskFactory taskFactory;
    public final EventSpan eventSpan;

    public AppOpenAdEventListener(Context context, TaskFactory factory) {
        taskFactory = factory;
        // One span is created per listener, so begin, setSuccess and submit all act on this same
        // object.
        eventSpan = EventSpanFactory.create(context, 13);
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdDismissed() {
        if ((Boolean) AdFlags.eventTracking.getValue()) {
            eventSpan.begin();
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onError(zze error) {
        if ((Boolean) AdFlags.eventTracking.getValue()) {
            eventSpan.setSuccess(false);
            taskFactory.submit(eventSpan);
        }
    }

    @Override
    public final void onSuccess() {
        if ((Boolean) AdFlags.eventTracking.getValue()) {
            eventSpan.setSuccess(true);
            taskFactory.submit(eventSpan);
        }
    }
}
