package unnamed

import android.graphics.drawable.Drawable
import coil.decode.DataSource

class DrawableItem(val drawable: Drawable, val visible: Boolean, val dataSource: DataSource) {

    /**
     * Equal when drawable, visible and dataSource match; hashCode combines the same three fields.
     */
    override fun equals(other: Any?): Boolean = this === other || other is DrawableItem &&
            drawable == other.drawable && visible == other.visible && dataSource == other.dataSource

    override fun hashCode(): Int = ((drawable.hashCode() * 31) + visible.hashCode()) * 31 + dataSource.hashCode()
}
