// Stand-in for a Compose ui singleton that a fragment in unnamed holds under the renamed name StateProvider; no member of it is called.
package unnamed;

public final class StateProvider {
    public static final StateProvider INSTANCE = new StateProvider();

    private StateProvider() {
    }
}
