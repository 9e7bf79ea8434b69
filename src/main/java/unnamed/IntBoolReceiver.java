/*
 * Declares one callback that takes an int and a boolean at once.
 */
package unnamed;

/**
 * Receives an int and a boolean together, as IntBoolConsumer passes them.
 */
public interface IntBoolReceiver {
    void receive(int value, boolean flag);
}
