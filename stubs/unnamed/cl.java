// Stand-in for kotlinx.serialization's internal BooleanArrayBuilder under its shrunk name (cl): buffer a, position b, and
// ensureCapacity as b(int), as BooleanArraySerializer in unnamed fills it.
package unnamed;

import java.util.Arrays;

public final class cl extends BasePrimitiveArrayBuilder {
    public boolean[] a;
    public int b;

    public void b(int requiredCapacity) {
        if (a.length < requiredCapacity) {
            a = Arrays.copyOf(a, Math.max(requiredCapacity, a.length * 2));
        }
    }

    @Override
    public int getPosition() {
        return b;
    }

    @Override
    public void ensureCapacity(int requiredCapacity) {
        b(requiredCapacity);
    }

    @Override
    public Object build() {
        return Arrays.copyOf(a, b);
    }
}
