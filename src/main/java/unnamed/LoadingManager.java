/*
 * A process-wide counter shared through get(). Every method is synchronized, so calls from
 * different threads keep the count exact. Two show calls need two hide calls before isLoading
 * turns false.
 */
package unnamed;

/**
 * Counts the API requests in flight: show() when one starts, hide() when it ends.
 */
public class LoadingManager {

    private static final LoadingManager instance = new LoadingManager();

    private int count;

    public static LoadingManager get() {
        return instance;
    }

    public synchronized void show() {
        count++;
    }

    /**
     * The count never goes below zero.
     */
    public synchronized void hide() {
        if (count > 0) {
            count--;
        }
    }

    public synchronized boolean isLoading() {
        return count > 0;
    }
}
