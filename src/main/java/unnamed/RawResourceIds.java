/*
 * Re-exports the sample video's raw resource id as a public constant.
 */
package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Raw resource ids.
 */
public abstract class RawResourceIds {
    public static final int sample_video = R.raw.sample_video;
}
