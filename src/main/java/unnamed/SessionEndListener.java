/*
 * Consumer that ends the JsSessionImpl it receives; any other value makes the cast throw
 * ClassCastException.
 */
package unnamed;

import androidx.core.util.Consumer;

import com.google.android.gms.ads.internal.util.zze;

public final class SessionEndListener implements Consumer {
  public SessionEndListener(JsEngine engine) {}

  @Override
  public final void accept(Object o) {
    JsSession session = (JsSession) o;
    zze.zza("Ending javascript session.");
    ((JsSessionImpl) session).end();
  }
}
