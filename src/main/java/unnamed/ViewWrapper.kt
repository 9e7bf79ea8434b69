/*
 * Wraps an Android View so that it can be passed wherever a ViewContainer is expected.
 */
package unnamed

import android.view.View

class ViewWrapper(val view: View) : ViewContainer {
}
