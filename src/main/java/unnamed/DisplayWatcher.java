/*
 * Keeps a callback's target bound to the default display: start binds it at once and registers for
 * display events. Each change to the default display binds it again until stop unregisters.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

public final class DisplayWatcher implements DisplayManager.DisplayListener, DisplayStarter {
    public final DisplayManager displayManager;
    public DisplayCallback callback;

    public DisplayWatcher(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    public static DisplayStarter fromContext(Context context) {
        DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // A missing display service yields null, so callers must handle having no watcher.
        if (displayManager == null) {
            return null;
        }
        return new DisplayWatcher(displayManager);
    }

    public Display getDefaultDisplay() {
        return this.displayManager.getDisplay(Display.DEFAULT_DISPLAY);
    }

    @Override
    public void start(DisplayCallback displayCallback) {
        this.callback = displayCallback;
        this.displayManager.registerDisplayListener(this, HandlerFactory.create(null));
        // Binding right away gives the target the current display without waiting for a change
        // event.
        DisplayBinder.bind(displayCallback.target, getDefaultDisplay());
    }

    @Override
    public void stop() {
        this.displayManager.unregisterDisplayListener(this);
        // onDisplayChanged checks the callback for null, so events arriving after stop are
        // ignored.
        this.callback = null;
    }

    @Override
    public void onDisplayAdded(int displayId) {
    }

    @Override
    public void onDisplayChanged(int displayId) {
        DisplayCallback displayCallback = this.callback;
        // Changes to any other display are ignored.
        if (displayCallback != null && displayId == Display.DEFAULT_DISPLAY) {
            DisplayBinder.bind(displayCallback.target, getDefaultDisplay());
        }
    }

    @Override
    public void onDisplayRemoved(int displayId) {
    }
}
