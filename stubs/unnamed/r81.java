// Stand-in for Tink's ChaCha20 base class, which ChaCha20Engine in unnamed extends under its shrunk name: holds the key as little-endian words and the initial counter.
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;

public abstract class r81 {
    public final int[] a;
    public final int initialCounter;

    public r81(byte[] key, int initialCounter) {
        if (key.length != 32) {
            throw new IllegalArgumentException(new InvalidKeyException("The key length in bytes must be 32."));
        }
        this.a = new int[8];
        ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(this.a);
        this.initialCounter = initialCounter;
    }

    /** The initial state for the nonce and block counter. */
    public abstract int[] b(int[] nonce, int counter);

    /** The nonce size in bytes. */
    public abstract int c();
}
