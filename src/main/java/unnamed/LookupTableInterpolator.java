/*
 * Maps an animation fraction to an eased value by linear interpolation between samples spaced
 * evenly over 0 to 1. Inputs at or beyond either end clamp to 0 or 1.
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class LookupTableInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public LookupTableInterpolator(float[] values) {
        this.values = values;
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {

        if (input >= 1.0f) {
            return 1.0f;
        }

        if (input <= 0f) {
            return 0f;
        }

        // For example, with 5 values the step is 0.25, and input 0.6 gives position 2 and weight
        // 0.4, returning values[2] plus 0.4 times (values[3] minus values[2]).
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);

        float quantized = position * step;
        float diff = input - quantized;
        float weight = diff / step;

        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
