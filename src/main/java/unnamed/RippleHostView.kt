package unnamed

import android.content.Context
import android.view.View

/**
 * Compose ripple's host view, the view a ripple is drawn in; RippleIndicationMap only uses it as a
 * key.
 */
class RippleHostView(context: Context) : View(context)
