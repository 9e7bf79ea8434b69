/*
 * Returns DpConverter.getFloat(0) for any vertical arrangement passed in.
 */
package unnamed;

import androidx.compose.foundation.layout.Arrangement;

public abstract class DefaultValues {

    public static float getDefaultFloat(Arrangement.Vertical param) {
        return DpConverter.getFloat(0);
    }

}
