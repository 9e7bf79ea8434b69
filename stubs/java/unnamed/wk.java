// Stand-in for Picasso's Cache interface (shrunk name wk): only the members this project's fragments call.
package unnamed;

import android.graphics.Bitmap;

/** A memory cache of bitmaps by key. */
public interface wk {
  /** The cached bitmap, or null. */
  Bitmap get(String key);

  /** set: stores the bitmap under the key. */
  void b(String key, Bitmap bitmap);

  /** maxSize: the most the cache may hold. */
  int a();

  /** The amount the cache holds now. */
  int size();
}
