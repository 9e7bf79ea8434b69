package unnamed;

import android.os.IInterface;

/**
 * The binder interface told about an app-open ad's full-screen content (IAppOpenFullScreenContentCallback).
 */
public interface FullScreenCallbackInterface extends IInterface {
}
