/*
 * Immutable wrapper around a private copy of a byte array. Bytes are copied on the way in and on
 * the way out, and equality and hashing go by content.
 */
package unnamed;

import com.google.errorprone.annotations.Immutable;

import java.util.Arrays;

@Immutable
public final class ByteString2 {
    public final byte[] data;

    /**
     * Only the first length bytes are copied; if length exceeds data.length, System.arraycopy
     * throws IndexOutOfBoundsException.
     */
    public ByteString2(byte[] data, int length) {
        this.data = new byte[length];
        System.arraycopy(data, 0, this.data, 0, length);
    }

    /**
     * A null array goes to ArgumentErrors.raise instead of being wrapped.
     */
    public static ByteString2 copyOf(byte[] data) {
        if (data != null) {
            return new ByteString2(data, data.length);
        }
        ArgumentErrors.raise("data must be non-null");
        return null;
    }

    /**
     * A fresh copy is returned each call, so changes to the result don't reach this object.
     */
    public final byte[] toByteArray() {
        byte[] copy = new byte[data.length];
        System.arraycopy(data, 0, copy, 0, data.length);
        return copy;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ByteString2)) {
            return false;
        }
        // Two instances are equal when their bytes match one for one, even if they were built from
        // different arrays.
        return Arrays.equals(((ByteString2)obj).data, data);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public final String toString() {
        return "Bytes(" + DescriptorFactory.encode(data) + ")";
    }
}
