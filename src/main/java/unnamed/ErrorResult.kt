/*
 * Holds the result of an image request that ended in an error: an optional drawable to show, the
 * originating request and the thrown error. Equality and hashing use all three, and a null
 * drawable hashes as zero.
 */
package unnamed

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

class ErrorResult(
    private val drawable: Drawable?,
    request: ImageRequest,
    private val error: Throwable,
) : PlaceholderSpec() {

    override val request = request

    override fun createDrawable(): Drawable? = drawable

    fun getError(): Throwable = error

    /**
     * Equal only when drawable, request and error all match; keep hashCode in step.
     */
    override fun equals(other: Any?): Boolean {
        return other is ErrorResult && createDrawable() == other.createDrawable() &&
                request == other.request && error == other.error
    }

    override fun hashCode(): Int {
        return 31 * (31 * (createDrawable()?.hashCode() ?: 0) + request.hashCode()) + error.hashCode()
    }
}
