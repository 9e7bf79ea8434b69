// Stand-in for Play services ads' internal context helper (shrunk name bw2): only the members this project's fragments call.
package unnamed;

import android.content.Context;

public final class bw2 {
  private bw2() {}

  /** The application context, or the given context when it has none. */
  public static Context a(Context context) {
    Context applicationContext = context.getApplicationContext();
    return applicationContext != null ? applicationContext : context;
  }
}
