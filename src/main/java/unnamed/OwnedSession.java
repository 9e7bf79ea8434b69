/*
 * A session receives its owner through attachOwner and begins work with start.
 */
package unnamed;

/**
 * A cancellable session that is started for a SessionOwner.
 */
public interface OwnedSession extends Cancellable {
    void attachOwner(SessionOwner owner);

    void start();
}
