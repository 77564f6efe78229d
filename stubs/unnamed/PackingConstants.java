// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed or shrunk name (a constant that PackedIndexTable reads).
package unnamed;

public final class PackingConstants {
    private PackingConstants() {
    }

    public static int value;
}
