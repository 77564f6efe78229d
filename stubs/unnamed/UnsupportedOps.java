// Stand-in for the outlined throw that AesGcmSivKeyFormat in unnamed calls under another renamed name; the same as Unsupported.raise().
package unnamed;

public final class UnsupportedOps {
    private UnsupportedOps() {
    }

    public static void fail() {
        Unsupported.raise();
    }
}
