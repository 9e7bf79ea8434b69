/*
 * A static helper that passes a display to a consumer.
 */
package unnamed;

import android.view.Display;

import androidx.core.util.Consumer;

/**
 * Hands a display to its target.
 */
public final class DisplayBinder {
    /**
     * The constructor is private, so the class is used only through its static method.
     */
    private DisplayBinder() {
    }

    /**
     * The display may be null when there is no default display.
     */
    public static void bind(Consumer<Display> target, Display display) {
        // The display is passed as it is, null included, so the target must cope with null.
        target.accept(display);
    }
}
