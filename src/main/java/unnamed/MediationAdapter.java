package unnamed;

import android.os.IInterface;

/**
 * A mediation adapter as the adapter creator hands it out over binder.
 */
public interface MediationAdapter extends IInterface {
}
