/*
 * A factory contract: create takes two ints and returns a Resource, register attaches a Callback,
 * and release frees what was made.
 */
package unnamed;

/**
 * Creates session resources, tells a registered Callback about them, and releases them.
 */
public interface SessionFactory {
    Resource create(int i, int j);

    void register(Callback callback);

    void release();

    /**
     * What create returns.
     */
    interface Resource {
    }

    /**
     * Told about the factory's sessions.
     */
    interface Callback {
    }
}
