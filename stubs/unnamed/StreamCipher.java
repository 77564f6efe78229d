// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (the RC4 keystream generator that RandomBytes seeds and draws its bytes from).
package unnamed;

public final class StreamCipher {
    private final byte[] state = new byte[256];
    private int x;
    private int y;

    /** Key schedule over the first length bytes of the seed. */
    public void seed(int length, byte[] seed) {
        for (int i = 0; i < 256; i++) {
            state[i] = (byte) i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            j = (j + state[i] + seed[i % length]) & 0xff;
            byte t = state[i];
            state[i] = state[j];
            state[j] = t;
        }
        x = 0;
        y = 0;
    }

    /** XORs count bytes of keystream into in from offset and writes them to out. */
    public void processBytes(byte[] in, byte[] out, int offset, int count) {
        for (int i = 0; i < count; i++) {
            x = (x + 1) & 0xff;
            y = (y + state[x]) & 0xff;
            byte t = state[x];
            state[x] = state[y];
            state[y] = t;
            out[offset + i] = (byte) (in[offset + i] ^ state[(state[x] + state[y]) & 0xff]);
        }
    }
}
