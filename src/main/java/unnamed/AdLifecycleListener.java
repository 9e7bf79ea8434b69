/*
 * Every method is a default method, so the interface can be implemented without overriding
 * anything.
 */
package unnamed;

/**
 * Told when the screen showing an ad pauses, resumes or goes away; listeners that don't care
 * keep the empty defaults.
 */
public interface AdLifecycleListener {
    default void onResume() {
    }

    default void onPause() {
    }

    default void onDestroy() {
    }
}
