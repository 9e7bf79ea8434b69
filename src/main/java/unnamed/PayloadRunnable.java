package unnamed;

/** Runnable that dispatches a payload to its handler and then notifies the handler. */
public final class PayloadRunnable implements Runnable {
    public final EventPayload payload;
    public final EventHandler owner;

    public PayloadRunnable(EventHandler dispatcher, EventPayload batch) {
        this.payload = batch;
        this.owner = dispatcher;
    }

    @Override
    public final void run() {
        // Dispatch comes first. notifyDone runs only if dispatch returns normally; an exception
        // from dispatch skips it.
        EventHandler.dispatch(owner, payload);
        owner.notifyDone();
    }
}
