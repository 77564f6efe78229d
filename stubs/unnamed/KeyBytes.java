// Stand-in for Tink's immutable byte wrapper (util.Bytes), which the fragments in unnamed call under a renamed name.
package unnamed;

import java.util.Arrays;

public final class KeyBytes {
    private final byte[] data;

    private KeyBytes(byte[] data) {
        this.data = data;
    }

    public static KeyBytes copyFrom(byte[] bytes) {
        if (bytes == null) {
            throw new NullPointerException("data must be non-null");
        }
        return new KeyBytes(Arrays.copyOf(bytes, bytes.length));
    }

    public byte[] toByteArray() {
        return Arrays.copyOf(data, data.length);
    }
}
