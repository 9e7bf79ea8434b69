package unnamed;

import android.view.View;

/**
 * Takes a view and its insets and returns a ViewInsets value.
 */
public interface InsetsListener {
    public ViewInsets onApplyInsets(View view, ViewInsets insets);
}
