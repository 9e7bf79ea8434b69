/*
 * Reads ahead through a buffered upstream without consuming it: each read copies bytes from the
 * upstream buffer at this source's own offset, and pulls more in only via request. The head
 * segment and its position are pinned at creation, or at the first read that finds data. Closing
 * only flags this source; upstream stays open.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import okio.Buffer
import okio.BufferedSource
import okio.Segment
import okio.Source
import okio.Timeout

class PeekSource(
    private val upstream: BufferedSource
) : Source, AutoCloseable {
    private var closed = false
    private var position = 0L
    private val buffer: Buffer = upstream.buffer
    private var peekSegment: Segment? = buffer.head
    private var peekPosition = peekSegment?.pos ?: -1

    override fun close() {
        closed = true
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        if (closed) {
            throw IllegalStateException("closed")
        }

        val curPeekSegment = peekSegment
        // Reading upstream directly moves its head segment or pos; after that this peek's offset
        // is stale, so every further read fails.
        check(
            curPeekSegment == null ||
                    (curPeekSegment === buffer.head &&
                            peekPosition == buffer.head!!.pos)
        ) {
            "Peek source is invalid because upstream source was used"
        }

        if (byteCount == 0L) return 0L
        // Needs one byte past the peek offset; false means upstream is exhausted, so -1 signals
        // end.
        if (!upstream.request(position + 1)) return -1L
        if (peekSegment == null) {
            peekSegment = buffer.head
            peekSegment?.let {
                peekPosition = it.pos
            }
        }

        // E.g. 10 bytes buffered, position 4, byteCount 100: copies 6 and advances position to 10.
        val count = minOf(byteCount, buffer.size - position)
        buffer.copyTo(sink, position, count)
        position += count
        return count
    }

    override fun timeout(): Timeout = upstream.timeout()
}
