package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;
import okio.Timeout;
import org.junit.Test;

public class PeekSourceTest {
    /** An upstream that hands out at most three bytes per read. */
    private static BufferedSource trickle(String text) {
        Buffer data = new Buffer().writeUtf8(text);
        return Okio.buffer(new Source() {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                return data.read(sink, Math.min(3L, byteCount));
            }

            @Override
            public Timeout timeout() {
                return Timeout.NONE;
            }

            @Override
            public void close() {}
        });
    }

    /** A peek reads every byte, across upstream reads, and the upstream still has them all. */
    @Test
    public void readsWithoutConsuming() throws IOException {
        BufferedSource upstream = trickle("abcdefghij");
        PeekSource peek = new PeekSource(upstream);
        Buffer sink = new Buffer();
        while (peek.read(sink, 2L) != -1L) {
            // keep reading
        }
        assertEquals("abcdefghij", sink.readUtf8());
        assertEquals(-1L, peek.read(sink, 2L));
        assertEquals(0L, peek.read(sink, 0L));
        assertEquals("abcdefghij", upstream.readUtf8());
    }

    /** Once the upstream is read directly the peek fails; so does a closed peek. */
    @Test
    public void failsAfterUpstreamReadOrClose() throws IOException {
        BufferedSource upstream = trickle("abcdefghij");
        PeekSource peek = new PeekSource(upstream);
        Buffer sink = new Buffer();
        assertEquals(2L, peek.read(sink, 2L));
        assertEquals("a", upstream.readUtf8(1L));
        IllegalStateException used = assertThrows(IllegalStateException.class, () -> peek.read(sink, 2L));
        assertEquals("Peek source is invalid because upstream source was used", used.getMessage());

        PeekSource closed = new PeekSource(upstream);
        closed.close();
        assertThrows(IllegalStateException.class, () -> closed.read(sink, 1L));
    }
}
