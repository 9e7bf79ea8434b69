/*
 * The type is fixed at construction. startMillis stays zero until begin is called, and success
 * stays false until it is set.
 */
package unnamed;

/**
 * A timed span of one kind of ad event, and whether it ended in success.
 */
public final class EventSpan {
    public final int type;
    public long startMillis;
    public boolean success;

    public EventSpan(int type) {
        this.type = type;
    }

    /**
     * Starts the span now.
     */
    public void begin() {
        // Uses wall-clock time, so changing the device clock shifts it.
        this.startMillis = System.currentTimeMillis();
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
