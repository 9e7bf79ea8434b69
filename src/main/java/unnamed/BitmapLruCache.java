package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache implements wk {
  public final LruCache<String, BitmapEntry> cache;

  public static final class BitmapEntry {
    public final Bitmap bitmap;

    public final int byteCount;

    public BitmapEntry(Bitmap bitmap, int byteCount) {
      this.bitmap = bitmap;
      this.byteCount = byteCount;
    }
  }

  /**
   * Instantiate the lru cache with an explicit size.
   *
   * @param maxSize maximum total byte count of the cached bitmaps
   */
  public BitmapLruCache(int maxSize) {
    this.cache = new LruCache<String, BitmapEntry>(maxSize) {
      @Override protected int sizeOf(String key, BitmapEntry value) {
        return value.byteCount;
      }
    };
  }

  /**
   * Instantiate the lru cache with a size computed for the given context.
   */
  public BitmapLruCache(Context context) {
    this(dp1.b(context));
  }

  @Override public Bitmap get(String key) {
    BitmapEntry entry = cache.get(key);
    return entry != null ? entry.bitmap : null;
  }

  @Override public void b(String key, Bitmap bitmap) {
    if (key == null || bitmap == null) {
      throw new NullPointerException("key == null || bitmap == null");
    }

    int byteCount = dp1.i(bitmap);
    if (byteCount > a()) {
      // If the bitmap is too big for the cache, don't cache it.
      cache.remove(key);
      return;
    }

    cache.put(key, new BitmapEntry(bitmap, byteCount));
  }

  @Override public int a() {
    return cache.maxSize();
  }

  @Override public int size() {
    return cache.size();
  }
}
