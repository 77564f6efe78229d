// Stand-in for Compose ui's FocusOwnerImpl, which a fragment in unnamed holds under a renamed name; no member of it is called.
package unnamed;

public abstract class ComposeFocusOwner {
}
