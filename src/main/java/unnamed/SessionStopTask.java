/*
 * A Runnable that, when run, stops the SessionRegistry obtained from the owner's registry field.
 */
package unnamed;

public final class SessionStopTask implements Runnable {
    public final StopOwner owner;

    public SessionStopTask(StopOwner stopOwner) {
        this.owner = stopOwner;
    }

    @Override
    public final void run() {
        SessionRegistry.get(this.owner.registry).stop();
    }
}
