package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

/**
 * Takes a view and its insets and returns a WindowInsetsCompat value.
 */
public interface InsetsListener {
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets);
}
