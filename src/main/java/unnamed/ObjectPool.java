package unnamed;

/**
 * A pool of reusable objects.
 */
public interface ObjectPool {
    /**
     * A pooled object, or null when the pool is empty.
     */
    Object acquire();

    /**
     * Returns the object to the pool; false when it was not kept.
     */
    boolean release(Object item);

    /**
     * Returns the first count objects of the array to the pool.
     */
    void releaseAll(Object[] items, int count);
}
