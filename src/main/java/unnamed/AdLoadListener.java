/*
 * Implementers must supply all four methods, because none has a default. onSuccess carries no
 * data.
 */
package unnamed;

/**
 * Told about a loaded ad's display: when it is shown, dismissed and closed, and that the load
 * succeeded.
 */
public interface AdLoadListener {
    void onAdImpression();

    void onAdDismissed();

    void onAdClosed();

    void onSuccess();
}
