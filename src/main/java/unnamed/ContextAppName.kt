package unnamed

import android.content.Context

/** The host app's label as the launcher shows it. */
fun Context.appName(): String = applicationInfo.loadLabel(packageManager).toString()
