/*
 * Keeps up to a fixed number of released objects in an array used as a stack, so acquire returns
 * the most recently released one, or null when the pool is empty.
 */
package unnamed;

/** A pool of objects with a maximum size */
public class BoundedObjectPool implements ObjectPool {
  public final Object[] items;
  /**
   * Number of pooled items; every slot at index size or above holds null.
   */
  public int size;

  public BoundedObjectPool(int size) {
    if (size <= 0) {
      throw new IllegalArgumentException("The max pool size must be > 0");
    }
    items = new Object[size];
  }

  @Override
  public boolean release(Object item) {
    if (size < items.length) {
      items[size++] = item;
      return true;
    }
    // The pool is full, so the item is not kept and the caller gets false.
    return false;
  }

  @Override
  public Object acquire() {
    Object item = null;
    if (size > 0) {
      int lastItemIndex = size - 1;
      item = items[lastItemIndex];
      // Clears the slot so the pool keeps no reference to an object it handed out.
      items[lastItemIndex] = null;
      size--;
    }
    return item;
  }

  @Override
  public void releaseAll(Object[] items, int count) {
    // count is clamped to the array length; items beyond the free space are dropped silently. For
    // example, five items into two free slots keeps the first two.
    int itemCount = count > items.length ? items.length : count;
    for (int i = 0; i < itemCount; i++) {
      Object item = items[i];
      if (size < this.items.length) {
        this.items[size++] = item;
      }
    }
  }
}
