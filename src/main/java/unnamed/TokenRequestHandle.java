/*
 * Immutable value tying a request's session id to the callback and context it came with; all three
 * fields are public, final and set only by the constructor.
 */
package unnamed;

import android.content.Context;

/**
 * Identifies the request an integrity token answered (its session id), for later calls about it.
 */
public final class TokenRequestHandle {
    public final IntegrityServiceCallback callback;
    public final Context context;
    public final long requestSid;

    public TokenRequestHandle(IntegrityServiceCallback callback, Context context, long requestSid) {
        this.callback = callback;
        this.context = context;
        this.requestSid = requestSid;
    }
}
