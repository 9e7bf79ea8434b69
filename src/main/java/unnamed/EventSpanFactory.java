/*
 * Returns a fresh span on each call; it has not begun, so startMillis stays zero until the caller
 * calls begin.
 */
package unnamed;

import android.content.Context;

/**
 * Makes event spans.
 */
public final class EventSpanFactory {
    private EventSpanFactory() {
    }

    /**
     * A new span of the given type; the context is not kept.
     */
    public static EventSpan create(Context context, int type) {
        return new EventSpan(type);
    }
}
