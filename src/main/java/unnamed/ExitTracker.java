/*
 * Sends the fixed event App, Exit, Home through the application's tracker; MyApp must already be
 * created.
 */
package unnamed;

import com.melrolor.rewardscore.MyApp;

/**
 * Records that the user left the app from the home screen.
 */
public final class ExitTracker {
    public static void trackExit() {
        MyApp.getInstance().getTracker().trackEvent("App", "Exit", "Home");
    }
}
