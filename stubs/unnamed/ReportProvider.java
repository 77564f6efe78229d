// Stand-in for a Compose ui singleton that a fragment in unnamed holds under the renamed name ReportProvider; no member of it is called.
package unnamed;

public final class ReportProvider {
    public static final ReportProvider INSTANCE = new ReportProvider();

    private ReportProvider() {
    }
}
