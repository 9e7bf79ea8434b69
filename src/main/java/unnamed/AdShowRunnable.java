/*
 * Wraps one AdEvent so it can be posted wherever a Runnable is expected; run() passes that event
 * to the handle method of the object returned by zzt.zzy().
 */
package unnamed;

import com.google.android.gms.ads.internal.zzt;

public final class AdShowRunnable implements Runnable {
    public final AdEvent event;

    public AdShowRunnable(AdEvent event) {
        this.event = event;
    }

    @Override
    public final void run() {
        zzt.zzy().handle(this.event);
    }
}
