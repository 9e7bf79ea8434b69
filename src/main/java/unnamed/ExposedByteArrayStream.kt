package unnamed

import java.io.ByteArrayOutputStream

/**
 * The buffer can be longer than the data; only the first size() bytes are written.
 */
class ExposedByteArrayStream(size: Int) : ByteArrayOutputStream(size) {
    // The backing array itself, without copying
    val buffer: ByteArray
        get() = buf
}
