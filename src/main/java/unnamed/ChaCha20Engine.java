/*
 * Builds the 16-word ChaCha20 input block from the constants in pr.a, eight words of the inherited
 * field a, the counter at index 12 and the nonce at 13 to 15.
 */
package unnamed;

public final class ChaCha20Engine extends r81 {
    @Override // unnamed.r81
    public final int[] b(int[] nonce, int counter) {
        // Any other nonce length is reported through StringFormat.d (two words show as a 64-bit
        // nonce) and yields null.
        if (nonce.length != 3) {
            StringFormat.d("ChaCha20 uses 96-bit nonces, but got a %d-bit nonce", new Object[]{nonce.length * 32});
            return null;
        }
        int[] state = new int[16];
        int[] constants = pr.a;
        System.arraycopy(constants, 0, state, 0, constants.length);
        int length = constants.length;
        System.arraycopy(this.a, 0, state, length, 8);
        state[12] = counter;
        System.arraycopy(nonce, 0, state, 13, nonce.length);
        return state;
    }

    @Override // unnamed.r81
    public final int c() {
        return 12;
    }

    public ChaCha20Engine(byte[] key, int initialCounter) {
        super(key, initialCounter);
    }
}
