package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Menu ids.
 */
public abstract class MenuRes {
    public static final int web_view_menu = R.menu.web_view_menu;
}
