/*
 * Each static call fetches AppContext.get() anew and delegates to it. For colours, ContextCompat
 * picks the right lookup for the running API level.
 */
package unnamed;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

/**
 * Reads resources through the application context, so callers need no Context.
 */
public abstract class StringResolver {
  public static int getColor(int colorRes) {
    return ContextCompat.getColor(AppContext.get(), colorRes);
  }

  public static String getString(int stringRes) {
    return AppContext.get().getString(stringRes);
  }

  public static Resources getResources() {
    return AppContext.get().getResources();
  }
}
