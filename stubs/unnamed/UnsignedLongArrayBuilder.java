// Stand-in for kotlinx.serialization's internal ULongArrayBuilder, which UnsignedLongArraySerializer in unnamed fills under a renamed name.
package unnamed;

import java.util.Arrays;

public final class UnsignedLongArrayBuilder extends BasePrimitiveArrayBuilder {
    public long[] buffer;
    public int position;

    @Override
    public int getPosition() {
        return position;
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        if (buffer.length < requiredCapacity) {
            buffer = Arrays.copyOf(buffer, Math.max(requiredCapacity, buffer.length * 2));
        }
    }

    @Override
    public Object build() {
        return new UnsignedLongArray(Arrays.copyOf(buffer, position));
    }
}
