/*
 * Ripple theme singleton whose color and alpha both come from the Compose defaults for opaque
 * black with the light-theme flag set. Each method wraps the lookup in a replaceable Compose group
 * and emits trace events when tracing is active.
 */
package unnamed;

import androidx.compose.material.ripple.RippleAlpha;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.ColorKt;

public final class DebugRippleTheme implements RippleTheme {
  /**
   * Single shared instance; the class holds no state.
   */
  public static final DebugRippleTheme INSTANCE = new DebugRippleTheme();

  @Override
  public long defaultColor(Composer $composer, int $changed) {
    // The start and end group calls must pair up on every path, or the composer's group stack goes
    // out of balance.
    $composer.startReplaceableGroup(2042140174);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(2042140174, $changed, -1, "androidx.compose.material.ripple.DebugRippleTheme.defaultColor (RippleTheme.kt:214)");
    }

    long color;
    // The inputs are fixed, so the result never depends on the caller's theme or content color.
    color = RippleTheme.Companion.defaultRippleColor(ColorKt.Color(0xFF000000L), true);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }

    $composer.endReplaceableGroup();
    return color;
  }

  @Override
  public RippleAlpha rippleAlpha(Composer $composer, int $changed) {
    $composer.startReplaceableGroup(-1629816343);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventStart(-1629816343, $changed, -1, "androidx.compose.material.ripple.DebugRippleTheme.rippleAlpha (RippleTheme.kt:217)");
    }

    // Uses the same fixed black and light-theme inputs as defaultColor, so color and alpha stay
    // consistent.
    RippleAlpha alpha = RippleTheme.Companion.defaultRippleAlpha(ColorKt.Color(0xFF000000L), true);
    if (ComposerKt.isTraceInProgress()) {
      ComposerKt.traceEventEnd();
    }

    $composer.endReplaceableGroup();
    return alpha;
  }
}
