/*
 * Shows title-and-message toasts whose length comes from a stored style, and keeps the newest
 * toast so reset can withdraw it. setStyle affects only later showMessage calls.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a title and message as a toast. Style 4 shows it long, any other style short; reset
 * withdraws the toast shown last.
 */
public class Toaster {
    private final Context context;
    private int style;
    private Toast toast;

    public Toaster(Context context) {
        this.context = context;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void reset() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    /**
     * An empty message shows the title alone.
     */
    public void showMessage(String title, String message) {
        // With title "A" and message "B" the text is "A\nB", so the message shows on a second
        // line.
        String text = message == null || message.isEmpty() ? title : title + "\n" + message;
        toast = Toast.makeText(context, text, style == 4 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast.show();
    }
}
