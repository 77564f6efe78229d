/*
 * Growable short-array buffer. ensureCapacity enlarges the backing array, and build returns a copy
 * holding only the first size elements.
 */
package unnamed;

import java.util.Arrays;

public final class ShortArrayBuilder2 extends BuilderUtils<short[]> {
    public short[] buffer;
    public int size;

    @Override // unnamed.BuilderUtils
    public final Object build() {
        // A copy is returned, so later writes to buffer do not change an array that was already
        // built.
        return Arrays.copyOf(this.buffer, this.size);
    }

    @Override // unnamed.BuilderUtils
    public final void ensureCapacity(int i) {
        short[] sArr = this.buffer;
        if (sArr.length < i) {
            // Growth is at least doubling: with length 4, a request for 5 yields 8, while a
            // request for 20 yields 20.
            int length = sArr.length * 2;
            if (i < length) {
                i = length;
            }
            short[] grown = Arrays.copyOf(sArr, i);
            this.buffer = grown;
        }
    }

    @Override // unnamed.BuilderUtils
    public final int getSize() {
        return this.size;
    }
}
