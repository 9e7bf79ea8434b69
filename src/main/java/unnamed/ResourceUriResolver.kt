/*
 * Coil mapper that turns a resource id into an android.resource URI under the app's own package.
 * For ids the resources cannot resolve it returns null, so the mapping is skipped.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import androidx.core.net.toUri
import coil.map.Mapper
import coil.request.Options

/**
 * Maps resource ids to android.resource Uris.
 */
class ResourceUriResolver : Mapper<Int, Uri> {

    override fun map(resId: Int, options: Options): Uri? {
        return if (isValidResourceId(resId, options.context)) {
            "android.resource://${options.context.packageName}/$resId".toUri()
        } else {
            null
        }
    }

    /**
     * getResourceEntryName throws NotFoundException for unknown ids. Turning that into false
     * rejects arbitrary integers instead of crashing the image request.
     */
    private fun isValidResourceId(resId: Int, context: Context): Boolean {
        return try {
            context.resources.getResourceEntryName(resId) != null
        } catch (_: Resources.NotFoundException) {
            false
        }
    }
}
