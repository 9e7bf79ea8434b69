package unnamed;

import android.os.IInterface;

/**
 * The binder interface giving a native ad's media content.
 */
public interface MediaContentSource extends IInterface {
}
