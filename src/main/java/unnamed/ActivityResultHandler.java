/*
 * Holds one listener at a time: setListener replaces it, and passing null clears it.
 * handleActivityResult reads the field once, so the null check and the call see the same listener,
 * and results are dropped when no listener is set.
 */
package unnamed;

import android.content.Intent;

/**
 * Hands an activity result to the flow that is waiting for one (a sign-in or share dialog that
 * another screen started).
 */
public final class ActivityResultHandler {
  public interface Listener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
  }

  private static Listener listener;

  public static void setListener(Listener resultListener) {
    listener = resultListener;
  }

  public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
    Listener current = listener;
    if (current != null) {
      current.onActivityResult(requestCode, resultCode, data);
    }
  }
}
