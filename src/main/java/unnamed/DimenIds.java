/*
 * Exposes one dimension resource id as a static constant.
 */
package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Dimension ids.
 */
public abstract class DimenIds {
    public static final int d16 = R.dimen.d16;
}
