@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package unnamed

import java.io.Closeable
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import okio.Buffer
import okio.Segment
import okio.SegmentPool
import okio.Source
import okio.Timeout

/**
 * [FileHandle] is a random-access resource that may be opened for reading. Sources opened with
 * [source] keep it open until they are closed.
 */
abstract class FileHandle protected constructor(
    val readOnly: Boolean,
) : Closeable {
    /**
     * Guards closed and openStreamCount only. doRead, doSize and doClose run outside it.
     */
    internal val lock = ReentrantLock()
    private var closed = false
    /**
     * Sources opened and not yet closed. doClose waits until this is zero and the handle is
     * closed.
     */
    private var openStreamCount = 0

    protected abstract fun doRead(
        fileOffset: Long,
        array: ByteArray,
        arrayOffset: Int,
        byteCount: Int
    ): Int

    /**
     * Returns the size in bytes of this file.
     */
    @Throws(IOException::class)
    fun size(): Long {
        lock.withLock {
            check(!closed) { "closed" }
        }

        return doSize()
    }

    @Throws(IOException::class)
    protected abstract fun doSize(): Long

    /**
     * Read bytes from this at [fileOffset] into [sink]. Reads up to [byteCount] bytes before
     * returning. Returns the number of bytes read, or -1 if the source has been exhausted.
     */
    private fun readAt(fileOffset: Long, sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }

        var position = fileOffset
        // Exclusive end of the range: offset 100 with byteCount 50 stops before position 150.
        val toOffset = fileOffset + byteCount
        while (position < toOffset) {
            // Each doRead is capped at the room left in this segment. For example, limit 8000 in
            // an 8192-byte segment allows at most 192 bytes.
            val tail = sink.writableSegment(1)
            val readBytes =
                doRead(position, tail.data, tail.limit, minOf(toOffset - position, (Segment.SIZE - tail.limit).toLong()).toInt())
            if (readBytes == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                // Returns -1 only if nothing was read. A partial read that hits the end returns
                // its count.
                if (fileOffset == position) return -1L
                break
            }
            tail.limit += readBytes

            position += readBytes
            sink.size += readBytes
        }
        // Number of bytes appended to sink. This is 0 when byteCount is 0.
        return position - fileOffset
    }

    /**
     * Returns a new source that reads data from this file starting at [fileOffset].
     */
    fun source(fileOffset: Long): Source {
        lock.withLock {
            check(!closed) { "closed" }

            // Counted under the lock so that close() sees the open source and defers doClose.
            openStreamCount++
        }

        return FileHandleSource(this, fileOffset)
    }

    @Throws(IOException::class)
    override fun close() {
        lock.withLock {
            if (closed) return
            closed = true
            // closed is set anyway, which blocks new sources. The last source to close calls
            // doClose.
            if (openStreamCount != 0) return // Defer close() to sources.close().
        }

        doClose()
    }

    @Throws(IOException::class)
    protected abstract fun doClose()

    class FileHandleSource(
        private val fileHandle: FileHandle,
        private var position: Long
    ) : Source {
        private var closed = false

        override fun read(sink: Buffer, byteCount: Long): Long {
            check(!closed) { "closed" }

            val result = fileHandle.readAt(position, sink, byteCount)
            // At the end of data the position stays put, so later reads return -1 again.
            if (result != -1L) position += result
            return result
        }

        override fun timeout(): Timeout {
            return Timeout.NONE
        }

        @Throws(IOException::class)
        override fun close() {
            // Repeated calls must not decrement openStreamCount more than once.
            if (closed) return
            closed = true

            val handle = fileHandle
            handle.lock.withLock {
                // Only the last source to close, after the handle itself is closed, goes on to
                // doClose.
                handle.openStreamCount--
                if (handle.openStreamCount != 0) return
                if (!handle.closed) return // Instead of closing, defer close() to fileHandle.close().
            }

            // Decided under the lock, so doClose runs exactly once: either here or in
            // FileHandle.close.
            handle.doClose()
        }
    }
}
