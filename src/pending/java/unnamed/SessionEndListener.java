package unnamed;

import com.google.android.gms.ads.internal.util.zze;

public final class SessionEndListener implements ValueConsumer {
  public SessionEndListener(JsEngine engine) {}

  @Override
  public final void accept(Object o) {
    // Only a JsSessionImpl is accepted. Any other session throws ClassCastException.
    JsSession session = (JsSession) o;
    zze.zza("Ending javascript session.");
    ((JsSessionImpl) session).end();
  }
}
