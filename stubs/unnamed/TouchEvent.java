// Stand-in for Compose ui's pointer-input record that a fragment in unnamed keeps in a list under a renamed name.
package unnamed;

public final class TouchEvent {
}
