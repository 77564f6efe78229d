// Stand-in for Glide's ByteBufferUtil under the renamed name ExifOrientationParser uses: its shared buffer reference
// and its stream over a ByteBuffer.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds one shared byte-array reference and a stream that reads a ByteBuffer from its current
 * position, moving that position forward; mark saves the position and reset returns to it.
 */
public final class BufferUtils {
    /** A temporary buffer kept for reuse between reads. */
    public static final AtomicReference<byte[]> bufferRef = new AtomicReference<>();

    private BufferUtils() {
    }

    /** Reads a ByteBuffer from its position on, moving it; mark and reset work. */
    public static final class BufferInputStream extends InputStream {
        private final ByteBuffer byteBuffer;
        private int markPos = -1;

        public BufferInputStream(ByteBuffer byteBuffer) {
            this.byteBuffer = byteBuffer;
        }

        @Override
        public int available() {
            return byteBuffer.remaining();
        }

        @Override
        public int read() {
            if (!byteBuffer.hasRemaining()) {
                return -1;
            }
            return byteBuffer.get() & 0xFF;
        }

        @Override
        public int read(byte[] buffer, int byteOffset, int byteCount) {
            if (!byteBuffer.hasRemaining()) {
                return -1;
            }
            int toRead = Math.min(byteCount, available());
            byteBuffer.get(buffer, byteOffset, toRead);
            return toRead;
        }

        @Override
        public long skip(long byteCount) {
            if (!byteBuffer.hasRemaining()) {
                return -1;
            }
            long toSkip = Math.min(byteCount, available());
            byteBuffer.position((int) (byteBuffer.position() + toSkip));
            return toSkip;
        }

        @Override
        public synchronized void mark(int readLimit) {
            markPos = byteBuffer.position();
        }

        @Override
        public boolean markSupported() {
            return true;
        }

        @Override
        public synchronized void reset() throws IOException {
            if (markPos == -1) {
                throw new IOException("Cannot reset to unset mark position");
            }
            byteBuffer.position(markPos);
        }
    }
}
