/*
 * Builds a Compose Density from the context's display density and font scale.
 */
package unnamed

import android.content.Context
import androidx.compose.ui.unit.Density

fun toDensity(context: Context): Density =
    Density(context.resources.displayMetrics.density, context.resources.configuration.fontScale)
