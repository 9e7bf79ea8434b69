/*
 * Ordinary sends go through submit, and clicks go through submitClick, which also carries the
 * click type.
 */
package unnamed;

import java.util.List;

/**
 * Sends the URLs an AdRequestBuilder built.
 */
public interface AdSignalSink {
    void submit(List urls);

    /**
     * Sends click URLs; clickType is 2 when the ads service is enabled, else 1.
     */
    void submitClick(List urls, int clickType);
}
