/*
 * Closeable byte source that returns ByteBuffers for offset/size ranges, releases them by offset,
 * and reports size, position and sequential reads.
 */
package unnamed;

import java.io.Closeable;
import java.nio.ByteBuffer;

public interface MappedBufferReader extends Closeable {

    ByteBuffer map(long offset, long size);

    void release(long offset);

    long size();

    long position();

    int read(ByteBuffer buffer);

}
