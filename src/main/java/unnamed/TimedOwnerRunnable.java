package unnamed;

/**
 * Runnable that passes a stored value to its owner's handler.
 */
public final class TimedOwnerRunnable implements Runnable {
    /**
     * Stored unchanged and handed back to TaskHost.handleTimeout together with the owner when run.
     */
    public final long timestamp;
    public final TaskHost owner;

    public TimedOwnerRunnable(TaskHost owner, long token) {
        this.timestamp = token;
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskHost.handleTimeout(owner, timestamp);
    }

}
