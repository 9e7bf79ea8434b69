/*
 * Three flags are fixed to true in this build. The home style is read again from ConfigManager on
 * every call, so each caller sees the latest value.
 */
package unnamed;

import com.melrolor.rewardscore.utils.config.ConfigManager;

/**
 * The home screen's look: this build's fixed choices, and the home style the backend's config
 * gives.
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

    /**
     * "feed" gives the feed; any other value the tabbed page. Read when MainActivity builds its
     * pages, so a value from /init shows from the next one.
     */
    public static LayoutOptions.HomeStyle getHomeStyle() {
        // The comparison is exact and case-sensitive: "feed" gives FEED, while "Feed" or a null
        // style gives TABBED, because "feed".equals(null) is false.
        return "feed".equals(ConfigManager.getInstance().getHomeStyle()) ? LayoutOptions.HomeStyle.FEED : LayoutOptions.HomeStyle.TABBED;
    }
}
