package unnamed;

import android.os.IInterface;

/**
 * The binder interface told about a native ad's events.
 */
public interface NativeAdCallback extends IInterface {
}
