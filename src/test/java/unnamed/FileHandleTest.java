/*
 * Checks FileHandle's sources and its close counting against BytesHandle, an in-memory file that
 * serves reads from a byte array and counts doClose calls. A source reads from its starting offset
 * through doRead and moves on by what each read returned. doClose runs only after the handle and
 * every source opened from it are closed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import okio.Buffer;
import okio.Source;
import org.junit.Test;

public class FileHandleTest {
    /** A file of the given bytes that counts its doClose calls. */
    private static final class BytesHandle extends FileHandle {
        private final byte[] bytes;
        int closes;

        BytesHandle(byte[] bytes) {
            super(true);
            this.bytes = bytes;
        }

        @Override
        protected int doRead(long fileOffset, byte[] array, int arrayOffset, int byteCount) {
            // At or past the end, doRead reports -1, which the source passes on as end of input.
            if (fileOffset >= bytes.length) {
                return -1;
            }
            // Reads stop at the array's end: from offset 5 with byteCount 100, only 5 bytes
            // remain. The int cast stays in range because fileOffset is below the length here.
            int n = Math.min(byteCount, bytes.length - (int) fileOffset);
            System.arraycopy(bytes, (int) fileOffset, array, arrayOffset, n);
            return n;
        }

        @Override
        protected long doSize() {
            return bytes.length;
        }

        @Override
        protected void doClose() {
            closes++;
        }
    }

    /** A source reads from its offset up to byteCount, returns what is left at the end, then -1. */
    @Test
    public void sourceReadsFromItsOffsetUntilTheEnd() throws Exception {
        BytesHandle handle = new BytesHandle("0123456789".getBytes("US-ASCII"));
        Source source = handle.source(2);
        Buffer sink = new Buffer();
        // The first read takes the 3 bytes at offsets 2 to 4. The second asks for 100, but only
        // offsets 5 to 9 remain.
        assertEquals(3L, source.read(sink, 3));
        assertEquals(5L, source.read(sink, 100));
        assertEquals("23456789", sink.readUtf8());
        assertEquals(-1L, source.read(sink, 100));
        // A request for zero bytes returns 0, not -1.
        assertEquals(0L, handle.source(0).read(sink, 0));
        assertEquals(10L, handle.size());
    }

    /** doClose runs once, when both the handle and every source opened from it are closed. */
    @Test
    public void closeWaitsForTheLastSource() throws Exception {
        BytesHandle handle = new BytesHandle(new byte[4]);
        Source first = handle.source(0);
        Source second = handle.source(0);
        handle.close();
        first.close();
        // Closing a source twice counts as one close, so the handle still waits for second.
        first.close();
        assertEquals(0, handle.closes);
        second.close();
        assertEquals(1, handle.closes);
        // Closing the handle again after doClose has run does nothing.
        handle.close();
        assertEquals(1, handle.closes);

        // A handle with no sources opened runs doClose as soon as it is closed.
        BytesHandle unread = new BytesHandle(new byte[4]);
        unread.close();
        assertEquals(1, unread.closes);
    }
}
