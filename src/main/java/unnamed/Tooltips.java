/*
 * Builds and shows popup tooltips: a Builder gathers the anchor, text, width, theme, delays,
 * timeout and close options, and create pairs it with an Activity as a Tooltip. show and hide only
 * post work to the main looper, after showDelay and hideDelay, so they return at once. The Tooltip
 * reads the Builder when those posts run, so edits made to the Builder before then still take
 * effect.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A text tooltip shown under an anchor view in a popup, closed by a touch (as its
 * Options allow) or after a timeout.
 */
public final class Tooltips {

    private Tooltips() {
    }

    public enum Position {
        BOTTOM
    }

    /**
     * Which touches close the tooltip: inside it, outside it (each with whether the touch is
     * consumed).
     */
    public static class Options {
        boolean closeOnInside;
        boolean closeOnOutside;

        public Options setClickable(boolean close, boolean consume) {
            this.closeOnInside = close;
            return this;
        }

        public Options setOutside(boolean close, boolean consume) {
            this.closeOnOutside = close;
            return this;
        }
    }

    public static class Builder {
        final int id;
        View anchor;
        Position position = Position.BOTTOM;
        Options options = new Options();
        /**
         * Milliseconds from showing until hide is posted; 0 or less means no automatic close.
         */
        long timeout;
        long showDelay;
        long hideDelay;
        String text = "";
        /**
         * Popup width in pixels; -2 is WRAP_CONTENT, so by default the popup fits its text.
         */
        int width = -2;
        boolean animated;
        /**
         * Theme resource laid over the Activity through a ContextThemeWrapper when the text view
         * is made.
         */
        int style;
        boolean arrow;

        public Builder(int id) {
            this.id = id;
        }

        public Builder anchorTo(View anchor, Position position) {
            this.anchor = anchor;
            this.position = position;
            return this;
        }

        public Builder setTimings(Options options, long timeoutMillis) {
            this.options = options;
            this.timeout = timeoutMillis;
            return this;
        }

        public Builder setShowDelay(long delayMillis) {
            this.showDelay = delayMillis;
            return this;
        }

        public Builder setHideDelay(long delayMillis) {
            this.hideDelay = delayMillis;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder setWidth(int widthPx) {
            this.width = widthPx;
            return this;
        }

        public Builder setAnimated(boolean animated) {
            this.animated = animated;
            return this;
        }

        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setArrow(boolean arrow) {
            this.arrow = arrow;
            return this;
        }

        /**
         * Returns the same mutable builder, which the Tooltip keeps reading later.
         */
        public Builder build() {
            return this;
        }
    }

    public static class Tooltip {
        private final Activity activity;
        private final Builder builder;
        /**
         * Bound to the main looper, so the delayed show and hide run on the UI thread whichever
         * thread calls them.
         */
        private final Handler handler = new Handler(Looper.getMainLooper());
        private PopupWindow popup;

        Tooltip(Activity activity, Builder builder) {
            this.activity = activity;
            this.builder = builder;
        }

        public void show() {
            // Even a showDelay of 0 posts, so the popup never appears inside this call.
            handler.postDelayed(this::showNow, builder.showDelay);
        }

        private void showNow() {
            // Skips showing when the Activity is closing or the anchor has no window, since
            // showAsDropDown needs the anchor's window token.
            if (activity.isFinishing() || builder.anchor.getWindowToken() == null) {
                return;
            }
            TextView textView = new TextView(new ContextThemeWrapper(activity, builder.style));
            textView.setText(builder.text);
            // These padding values are raw pixels, not dp.
            textView.setPadding(24, 16, 24, 16);
            popup = new PopupWindow(textView, builder.width, -2);
            popup.setBackgroundDrawable(new ColorDrawable(0xEE333333));
            popup.setOutsideTouchable(builder.options.closeOnOutside);
            popup.setFocusable(false);
            if (builder.animated) {
                popup.setAnimationStyle(android.R.style.Animation_Toast);
            }
            if (builder.options.closeOnInside) {
                textView.setOnClickListener(v -> hide());
            }
            // Places the popup just below the anchor with left edges aligned, the default for
            // showAsDropDown.
            popup.showAsDropDown(builder.anchor);
            if (builder.timeout > 0) {
                handler.postDelayed(this::hide, builder.timeout);
            }
        }

        public void hide() {
            // The dismissal waits for hideDelay too: a timeout of 3000 with a hideDelay of 500
            // closes the popup 3500 ms after it shows.
            handler.postDelayed(() -> {
                // popup stays null if showNow returned early or has not run yet, so hide then does
                // nothing.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }, builder.hideDelay);
        }
    }

    public static Tooltip create(Activity activity, Builder builder) {
        return new Tooltip(activity, builder);
    }
}
