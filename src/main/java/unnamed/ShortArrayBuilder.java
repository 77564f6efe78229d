/*
 * Growable short-array builder. ensureCapacity enlarges buffer, and build copies the first size
 * slots into a new ShortArrayHolder.
 */
package unnamed;

import java.util.Arrays;

import kotlinx.serialization.ExperimentalSerializationApi;

@ExperimentalSerializationApi
public final class ShortArrayBuilder extends BuilderUtils {
    public short[] buffer;
    public int size;

    @Override // unnamed.BuilderUtils
    public final Object build() {
        short[] copyOf = Arrays.copyOf(this.buffer, this.size);
        return new ShortArrayHolder(copyOf);
    }

    @Override // unnamed.BuilderUtils
    public final void ensureCapacity(int i) {
        short[] sArr = this.buffer;
        if (sArr.length < i) {
            int length = sArr.length * 2;
            // The buffer grows to the larger of double its length and the request, so a length of
            // 4 asked for 5 becomes 8, and asked for 10 becomes 10.
            int i2 = i >= length ? i : length;
            this.buffer = Arrays.copyOf(sArr, i2);
        }
    }

    @Override // unnamed.BuilderUtils
    public final int getSize() {
        return this.size;
    }
}
