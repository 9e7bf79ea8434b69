/*
 * Shared intent for binding the express integrity service, limited by setPackage to the
 * com.android.vending package.
 */
package unnamed;

import android.content.Intent;

public abstract class ExpressIntegrityIntents {
  public static final Intent EXPRESS_INTEGRITY_INTENT = new Intent("com.google.android.play.core.expressintegrityservice.BIND_EXPRESS_INTEGRITY_SERVICE").setPackage("com.android.vending");
}
