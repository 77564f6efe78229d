// Stand-in for okio's BufferedSource as okio's zip reader uses it, under the renamed name ZipExtraFieldParser in unnamed
// reads; it hands on to the build's okio and lets IOExceptions through unchecked, as in Kotlin.
package unnamed;

import java.io.IOException;

import okio.BufferedSource;

public final class ZipByteSource {
    public final BufferedSource source;

    public ZipByteSource(BufferedSource source) {
        this.source = source;
    }

    public void skip(long byteCount) {
        try {
            source.skip(byteCount);
        } catch (IOException e) {
            ZipErrors.rethrow(e);
        }
    }

    public long readLongLe() {
        try {
            return source.readLongLe();
        } catch (IOException e) {
            ZipErrors.rethrow(e);
            return 0L;
        }
    }

    public short readShortLe() {
        try {
            return source.readShortLe();
        } catch (IOException e) {
            ZipErrors.rethrow(e);
            return 0;
        }
    }

    /** Makes sure that byteCount bytes are buffered. */
    public void require(long byteCount) {
        try {
            source.require(byteCount);
        } catch (IOException e) {
            ZipErrors.rethrow(e);
        }
    }

    /** How many bytes are buffered now. */
    public long bufferedSize() {
        return source.buffer().size();
    }
}
