// Stand-in for Picasso's Utils (shrunk name dp1): only the members this project's fragments call.
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;

public final class dp1 {
  private dp1() {
  }

  /** calculateMemoryCacheSize: about 15% of the app's heap, in bytes. */
  public static int b(Context context) {
    ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    boolean largeHeap = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
    int memoryClass = largeHeap ? am.getLargeMemoryClass() : am.getMemoryClass();
    return (int) (1024L * 1024L * memoryClass / 7);
  }

  /** getBitmapBytes: the bytes the bitmap takes; throws IllegalStateException on a negative size. */
  public static int i(Bitmap bitmap) {
    int result = bitmap.getAllocationByteCount();
    if (result < 0) {
      throw new IllegalStateException("Negative size: " + bitmap);
    }
    return result;
  }
}
