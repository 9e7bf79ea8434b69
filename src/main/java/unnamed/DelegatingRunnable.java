/*
 * Runnable that, when run, passes its holder's config to the static ConfigHolder.apply. The field
 * is read at run time, not at construction.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final ConfigHolder target;

    public DelegatingRunnable(ConfigHolder target) {
        super();
        this.target = target;
    }

    @Override
    public final void run() {
        ConfigHolder.apply(this.target.config);
    }
}
