package unnamed

import android.content.Context
import java.io.File

/**
 * A store of text files in the app's private files directory.
 */
abstract class BaseStorage(val context: Context) {

    /** The file's text, or null when it is missing or unreadable. */
    fun readFile(name: String): String? =
        runCatching { File(context.filesDir, name).takeIf { it.exists() }?.readText() }.getOrNull()

    /** True when the whole text was written. */
    fun writeFile(name: String, content: String): Boolean =
        runCatching { File(context.filesDir, name).writeText(content) }.isSuccess
}
