package unnamed;

/**
 * This build's fixed choices for the home screen's look.
 */
public final class DeviceConfig {
    /**
     * The drawer opens from the app's own menu icon rather than the animated toggle.
     */
    public static boolean isDrawerIconEnabled() {
        return true;
    }

    /**
     * Bottom navigation icons take the menu tint.
     */
    public static boolean usesBottomIconTint() {
        return true;
    }

    /**
     * Drawer icons take the menu tint.
     */
    public static boolean usesNavIconTint() {
        return true;
    }

    public static LayoutOptions.HomeStyle getHomeStyle() {
        return LayoutOptions.HomeStyle.TABBED;
    }
}
