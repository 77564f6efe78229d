// Stand-in for Compose ui's LayoutNode under the shrunk name "e" that the fragments in unnamed use;
// it declares only the members they call.
package androidx.compose.ui.node;

public abstract class e {
    /** The owner, or null while the node is not attached. */
    public Owner q;

    public abstract boolean isAttached();

    /** Detaches the node from its owner (the flag as the runtime passes it). */
    public abstract void K(boolean flag);
}
