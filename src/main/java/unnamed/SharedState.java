/*
 * A holder of one volatile static int that cannot be instantiated; a write on one thread is seen
 * by reads on others.
 */
package unnamed;

/**
 * Process-wide state shared by the result helpers.
 */
public final class SharedState {
    public static volatile int version;

    private SharedState() {
    }
}
