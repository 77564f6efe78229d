// Stand-in for a Compose ui singleton that a fragment in unnamed holds under the renamed name SummaryProvider; no member of it is called.
package unnamed;

public final class SummaryProvider {
    public static final SummaryProvider INSTANCE = new SummaryProvider();

    private SummaryProvider() {
    }
}
