package unnamed

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Composable only: it reads composition locals, so call it inside composition.
 */
@Composable
fun resources(): Resources {
    // Reading the configuration makes callers recompose when it changes
    LocalConfiguration.current
    val context = LocalContext.current
    return context.resources
}
