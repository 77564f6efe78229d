/*
 * Wraps an okio Source and checks that exactly expectedLength bytes arrive, keeping the running
 * count in bytesRead across calls; with enforceLength set it also caps each read at the bytes
 * still owed.
 */
package unnamed;

import okio.Source;

public final class LengthLimitedSource extends DelegatingSource {
    public long bytesRead;
    public final boolean enforceLength;
    public final long expectedLength;

    public LengthLimitedSource(Source source, long expectedLength, boolean enforceLength) {
        super(source);
        this.expectedLength = expectedLength;
        this.enforceLength = enforceLength;
    }

    @Override // unnamed.DelegatingSource
    public final long read(DataBuffer sink, long byteCount) {
        sink.getClass();
        long readSoFar = this.bytesRead;
        long expected = this.expectedLength;
        // Once the count is already past the limit, later reads ask the delegate for zero bytes.
        if (readSoFar > expected) {
            byteCount = 0;
        } else if (this.enforceLength) {
            long remaining = expected - readSoFar;
            // With enforcement on and nothing owed, end of stream is reported without calling the
            // delegate.
            if (remaining == 0) {
                return -1L;
            }
            byteCount = Math.min(byteCount, remaining);
        }
        long read = delegate.read(sink, byteCount);
        if (read != -1) {
            this.bytesRead += read;
        }
        long total = this.bytesRead;
        // Short end or overrun: with expected 100, bytesRead 90 and a read of 20, total is 110, so
        // the sink is cut back by the 10 extra bytes before ErrorHelper.fail reports 100 against
        // 110.
        if ((total < expected && read == -1) || total > expected) {
            if (read > 0 && total > expected) {
                // Keep only the bytes up to the expected length in the sink.
                long keep = sink.size - (total - expected);
                DataBuffer overflow = new DataBuffer();
                overflow.writeAll(sink);
                sink.write(overflow, keep);
                overflow.clear();
            }
            ErrorHelper.fail("expected ", expected, " bytes but got ", this.bytesRead);
            return 0L;
        }
        return read;
    }
}
