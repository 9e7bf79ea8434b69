/*
 * Pairs an HTTP request with its Uri and header map, and hands out ids from one counter shared by
 * all instances.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class RequestSpec {
    
    public final HttpRequest request;
    public final Uri uri;
    public final Map headers;
    public static final AtomicLong idCounter;
    
    static {
        idCounter = new AtomicLong();
    }
    
    public RequestSpec(final long id, final HttpRequest request, final Uri uri, final Map headers, final long startTimestamp, final long timeoutTime, final long timeoutMillis) {
        this.request = request;
        this.uri = uri;
        this.headers = headers;
    }
    
    /**
     * getAndIncrement is atomic, so concurrent callers get distinct ids, starting at 0.
     */
    public static long nextId() {
        return RequestSpec.idCounter.getAndIncrement();
    }
}
