/*
 * Implementers must supply all three methods, because none has a default, unlike
 * AdLifecycleListener.
 */
package unnamed;

/**
 * Told when an ad should load, when its signals are ready, and when it has loaded.
 */
public interface AdDisplayListener {
    void startLoad();

    void onSignalReady();

    void sendLoadEvents();
}
