/*
 * Keeps a Runnable in a final field so another thread can run it later; apply runs one at once
 * instead.
 */
package unnamed;

/**
 * Holds a config step to be applied later, on whichever thread runs a DelegatingRunnable.
 */
public class ConfigHolder {
    public final Runnable config;

    public ConfigHolder(Runnable config) {
        this.config = config;
    }

    /**
     * Applies the config on the calling thread.
     */
    public static void apply(Runnable config) {
        // Runs synchronously, so any exception thrown by the config reaches the caller.
        config.run();
    }
}
