/*
 * Returns the application context of MyApp's instance; getContext is an alias of get.
 */
package unnamed;

import android.content.Context;

import com.melrolor.rewardscore.MyApp;

/**
 * The application context, for code that has no other context at hand.
 */
public final class AppContext {
  public static Context get() {
    return MyApp.getInstance().getApplicationContext();
  }

  public static Context getContext() {
    return get();
  }
}
