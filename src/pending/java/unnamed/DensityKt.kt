package unnamed

import android.content.Context

/**
 * Both values are read once per call, so later configuration changes need a new call.
 */
fun toDensity(context: Context): PE =
    DisplayMetricsFactory.create(context.resources.displayMetrics.density, context.resources.configuration.fontScale)
