package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final ConfigHolder target;

    public DelegatingRunnable(ConfigHolder t) {
        super();
        this.target = t;
    }

    @Override
    public final void run() {
        ConfigHolder.apply(this.target.config);
    }
}
