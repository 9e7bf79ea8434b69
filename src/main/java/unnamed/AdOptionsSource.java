package unnamed;

import android.os.IInterface;

/**
 * The binder interface giving a native ad's ad options.
 */
public interface AdOptionsSource extends IInterface {
}
