/*
 * Holds one display consumer in a final field, in the form DisplayStarter.start takes.
 */
package unnamed;

import android.view.Display;

import androidx.core.util.Consumer;

/**
 * Names the target that DisplayBinder hands the current default display to.
 */
public class DisplayCallback {
    public final Consumer<Display> target;

    public DisplayCallback(Consumer<Display> target) {
        this.target = target;
    }
}
