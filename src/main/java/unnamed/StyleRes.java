package unnamed;

import com.melrolor.rewardscore.R;

/**
 * Style ids.
 */
public abstract class StyleRes {
    public static final int AlertDialogTheme = R.style.AlertDialogTheme;
    public static final int ToolTipLayoutCustomStyle = R.style.ToolTipLayoutCustomStyle;
}
