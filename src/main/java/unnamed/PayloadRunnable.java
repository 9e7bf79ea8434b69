package unnamed;

/** Runnable that dispatches a payload to its handler and then notifies the handler. */
public final class PayloadRunnable implements Runnable {
    public final EventPayload payload;
    public final EventHandler owner;

    public PayloadRunnable(EventHandler owner, EventPayload payload) {
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Dispatch comes first. notifyDone runs only if dispatch returns normally; an exception
        // from dispatch skips it.
        EventHandler.dispatch(owner, payload);
        owner.notifyDone();
    }
}
