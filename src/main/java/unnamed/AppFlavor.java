/*
 * Answers flavor questions through static methods; in this build the only one is the logo setting.
 */
package unnamed;

/**
 * What sets this build's flavor apart from the others.
 */
public abstract class AppFlavor {
    /**
     * This build shows the app icon on the login screen, not a flavor logo.
     */
    public static boolean hasCustomLogo() {
        return false;
    }
}
