// Stand-in for a Compose ui singleton that a fragment in unnamed holds under the renamed name CheckProvider; no member of it is called.
package unnamed;

public final class CheckProvider {
    public static final CheckProvider INSTANCE = new CheckProvider();

    private CheckProvider() {
    }
}
