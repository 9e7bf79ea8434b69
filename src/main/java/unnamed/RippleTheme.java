/*
 * Java-facing form of a theme's ripple colour and alpha, with a companion holding the default
 * rules, which choose from the content colour's luminance and whether the theme is light.
 */
package unnamed;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.Composer;

/**
 * The ripple colour and alpha a theme gives (Compose material's RippleTheme, whose own members
 * Java cannot name). Colours are Compose Color values as packed longs.
 */
public interface RippleTheme {
    long defaultColor(Composer $composer, int $changed);

    RippleAlpha rippleAlpha(Composer $composer, int $changed);

    Companion Companion = new Companion();

    final class Companion {
        /**
         * Arguments follow RippleAlpha's order: dragged, focused, hovered, pressed.
         */
        private static final RippleAlpha LIGHT_HIGH_CONTRAST = new RippleAlpha(0.16f, 0.24f, 0.08f, 0.24f);
        private static final RippleAlpha LIGHT_LOW_CONTRAST = new RippleAlpha(0.08f, 0.12f, 0.04f, 0.12f);
        private static final RippleAlpha DARK = new RippleAlpha(0.08f, 0.12f, 0.04f, 0.10f);

        /**
         * The content colour, except white for dark content on a dark theme.
         */
        public long defaultRippleColor(long contentColor, boolean lightTheme) {
            // Luminance below 0.5 counts as dark content; for example near-black content on a dark
            // theme gets a white ripple instead of its own colour.
            if (!lightTheme && android.graphics.Color.luminance(contentColor) < 0.5f) {
                return androidx.compose.ui.graphics.ColorKt.Color(0xFFFFFFFFL);
            }
            return contentColor;
        }

        /**
         * Light themes get stronger alphas for light content colours; dark themes get one fixed set.
         */
        public RippleAlpha defaultRippleAlpha(long contentColor, boolean lightTheme) {
            if (!lightTheme) {
                return DARK;
            }
            // Exactly 0.5 gets the low-contrast set; only luminance strictly above it gets the
            // stronger alphas.
            return android.graphics.Color.luminance(contentColor) > 0.5f ? LIGHT_HIGH_CONTRAST : LIGHT_LOW_CONTRAST;
        }
    }
}
