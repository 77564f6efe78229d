// Stand-in for okio's readExtra (private in its zip reader), which ZipExtraFieldParser in unnamed calls under a renamed
// name: walks the (tag, size, data) fields of a zip extra block and hands each tag and size to the block.
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ZipParsing {
    private ZipParsing() {
    }

    /** The block reads what it wants of each field; the rest of the field is skipped. */
    public static void readExtraFields(ZipByteSource source, int extraSize, Function2 block) {
        long remaining = extraSize;
        while (remaining != 0L) {
            if (remaining < 4L) {
                ZipErrors.raise("bad zip: truncated header in extra field");
            }
            int headerId = source.readShortLe() & 0xffff;
            long dataSize = source.readShortLe() & 0xffffL;
            remaining -= 4L;
            if (remaining < dataSize) {
                ZipErrors.raise("bad zip: truncated value in extra field");
            }
            source.require(dataSize);
            long sizeBefore = source.bufferedSize();
            block.invoke(headerId, dataSize);
            long fieldRemaining = dataSize + source.bufferedSize() - sizeBefore;
            if (fieldRemaining < 0L) {
                ZipErrors.raise("unsupported zip: too many bytes processed for " + headerId);
            } else if (fieldRemaining > 0L) {
                source.skip(fieldRemaining);
            }
            remaining -= dataSize;
        }
    }
}
