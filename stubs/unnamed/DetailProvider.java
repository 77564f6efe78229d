// Stand-in for a Compose ui singleton that a fragment in unnamed holds under the renamed name DetailProvider; no member of it is called.
package unnamed;

public final class DetailProvider {
    public static final DetailProvider INSTANCE = new DetailProvider();

    private DetailProvider() {
    }
}
