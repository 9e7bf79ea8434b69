/*
 * Holds one boolean flag, made through AdFlag.ofBoolean, so getValue yields a Boolean whose
 * default is false.
 */
package unnamed;

/**
 * Ads flags read by the app-open ad listeners.
 */
public final class AdFlags {
    /**
     * Whether app-open ad outcomes are reported as event spans; off by default.
     */
    public static final AdFlag eventTracking = AdFlag.ofBoolean("gads:app_open_event_tracking:enabled", false);

    private AdFlags() {
    }
}
