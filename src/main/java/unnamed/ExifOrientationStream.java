/*
 * Input stream wrapper that inserts a fixed block of bytes after the first two bytes of the
 * wrapped stream, ending with a caller-supplied orientation byte. The field position counts bytes
 * handed to the caller. In both read methods it decides whether the next bytes come from the
 * source, from exifHeader, or are the orientation. Source bytes are not consumed while the
 * inserted block is emitted, so the source continues unchanged after it.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExifOrientationStream extends FilterInputStream {
    /**
     * Output position of the orientation byte; positions 2 to 30 are served from exifHeader
     * indices 0 to 28.
     */
    public static final int exifLength = 31;

    public static final byte[] exifHeader = {
            (byte) 0xFF,
            (byte) 0xE1,
            (byte) 0x00,
            (byte) 0x1C,
            (byte) 0x45,
            (byte) 0x78,
            (byte) 0x69,
            (byte) 0x66,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x4d,
            (byte) 0x4d,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x08,
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x01,
            (byte) 0x12,
            (byte) 0x00,
            (byte) 0x02,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x00,
            (byte) 0x01,
            (byte) 0x00,
    };
    public final byte orientation;
    public int position;

    /**
     * Orientation must lie between -1 and 8 inclusive; any other value fails before the field is
     * assigned.
     */
    public ExifOrientationStream(InputStream in, int orientation) {
        super(in);

        if (orientation < -1 || orientation > 8) {
            Failures.fail(StringConcat.concat(orientation, "Cannot add invalid orientation: "));
            throw null;
        } else {
            this.orientation = (byte) orientation;
        }
    }

    /**
     * Marking is refused because position would not be rewound together with the source.
     */
    @Override
    public void mark(int readLimit) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean markSupported() {
        return false;
    }

    @Override
    public int read() throws IOException {
        int result;
        if (this.position >= 2 && this.position <= exifLength) {
            if (this.position == exifLength) {
                result = this.orientation & 255;
            } else {
                result = exifHeader[this.position - 2] & 255;
            }
        } else {
            result = super.read();
        }
        // End of stream (-1) leaves position unchanged.
        if (result != -1) {
            ++this.position;
        }

        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int read;
        // Each call serves one region only, so a read never crosses a boundary. From position 0
        // with byteCount 100 it returns at most 2 source bytes, the next call copies 29 header
        // bytes, and the call after that returns just the orientation byte.
        if (this.position > exifLength) {
            read = super.read(buffer, byteOffset, byteCount);
        } else if (this.position == exifLength) {
            buffer[byteOffset] = this.orientation;
            read = 1;
        } else if (this.position < 2) {
            read = super.read(buffer, byteOffset, Math.min(2 - this.position, byteCount));
        } else {
            read = Math.min(exifLength - this.position, byteCount);
            System.arraycopy(exifHeader, this.position - 2, buffer, byteOffset, read);
        }

        if (read > 0) {
            this.position += read;
        }

        return read;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        long skipped = super.skip(byteCount);
        if (skipped > 0L) {
            this.position += skipped;
        }

        return skipped;
    }
}
