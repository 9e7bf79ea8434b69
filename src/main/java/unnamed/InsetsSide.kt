/*
 * Exposes one window-inset type as a Compose WindowInsets whose sides read from observable state,
 * so readers update when applyInsets copies new values from a WindowInsetsCompat. Visibility is
 * tracked in a second state value. Equality and hash depend only on the type bits, so two
 * instances for one type are equal whatever their values.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

class InsetsSide(val type: Int, private val name: String) : WindowInsets {

    /**
     * The current insets.
     */
    val insets = mutableStateOf(Insets.NONE)

    /**
     * Whether this side is currently visible.
     */
    val visible = mutableStateOf(true)

    /**
     * The getters ignore density and layout direction and return the stored Insets as they are, so
     * left stays left in right-to-left layouts.
     */
    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return insets.value.left
    }

    override fun getTop(density: Density): Int {
        return insets.value.top
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return insets.value.right
    }

    override fun getBottom(density: Density): Int {
        return insets.value.bottom
    }

    /**
     * Takes the insets and visibility of [type] from [windowInsetsCompat].
     * @param mask When non-zero, the values are only taken if [mask] shares a bit with [type].
     */
    fun applyInsets(windowInsetsCompat: WindowInsetsCompat, mask: Int) {
        // For example, with type 0b0010 a mask of 0 or 0b0110 applies the update, while 0b0100
        // leaves both values untouched.
        if (mask == 0 || mask and type != 0) {
            setInsets(windowInsetsCompat.getInsets(type))
            setVisible(windowInsetsCompat.isVisible(type))
        }
    }

    override fun equals(other: Any?): Boolean {
        return other is InsetsSide && other.type == type
    }

    override fun hashCode(): Int {
        return type
    }

    override fun toString(): String =
        "$name" +
                "(${insets.value.left}, ${insets.value.top}, " +
                "${insets.value.right}, ${insets.value.bottom})"

    fun setInsets(
        newInsets: Insets
    ) {
        this.insets.value = newInsets
    }

    fun setVisible(newVisible: Boolean) {
        this.visible.value = newVisible
    }
}
