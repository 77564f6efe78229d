// Stand-in for iText 5's MappedChannelRandomAccessSource as the iText fragments in unnamed name it: a region of a file channel, mapped into memory when opened.
package unnamed;

import com.itextpdf.text.io.RandomAccessSource;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class MappedChannelSource implements RandomAccessSource {
    private final FileChannel channel;
    private final long offset;
    private final long length;
    private MappedByteBuffer buffer;

    public MappedChannelSource(FileChannel channel, long offset, long length) {
        this.channel = channel;
        this.offset = offset;
        this.length = length;
    }

    /** Maps the region if it is not mapped yet. */
    public void open() {
        if (buffer != null) {
            return;
        }
        try {
            buffer = channel.map(FileChannel.MapMode.READ_ONLY, offset, length);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public int get(long position) {
        open();
        if (position >= length) {
            return -1;
        }
        return buffer.get((int) position) & 0xff;
    }

    @Override
    public int get(long position, byte[] bytes, int off, int len) {
        open();
        if (position >= length) {
            return -1;
        }
        int count = (int) Math.min(len, length - position);
        for (int i = 0; i < count; i++) {
            bytes[off + i] = buffer.get((int) position + i);
        }
        return count;
    }

    @Override
    public long length() {
        return length;
    }

    /** Drops the mapping; the next read maps the region again. */
    @Override
    public void close() {
        buffer = null;
    }
}
