/*
 * Stores one target at construction; the static getTarget only reads the public field, and nothing
 * here applies the flag.
 */
package unnamed;

/**
 * Hands a boolean flag to its target; FlagRunnable does it on whichever thread runs it.
 */
public class FlagDispatcher {
    /**
     * Receives the flag.
     */
    public interface Target {
        void applyFlag(boolean flag);
    }

    public final Target target;

    public FlagDispatcher(Target target) {
        this.target = target;
    }

    public static Target getTarget(FlagDispatcher dispatcher) {
        return dispatcher.target;
    }
}
