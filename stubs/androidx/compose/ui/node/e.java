// Stand-in for Compose ui's LayoutNode under the shrunk name "e" that the fragments in unnamed use;
// it declares only the members they call.
package androidx.compose.ui.node;

import unnamed.NodeDelegate;

public abstract class e {
    /** The owner, or null while the node is not attached. */
    public Owner q;

    public abstract boolean isAttached();

    /** Detaches the node from its owner (the flag as the runtime passes it). */
    public abstract void K(boolean flag);

    /** The lookahead root, or null when the node is not in a lookahead scope. */
    public e k;
    /** The node's chain of modifier nodes and coordinators. */
    public Nodes H;

    /** The parent node, or null for the root. */
    public abstract e q();

    /** Stand-in for Compose ui's NodeChain as the fragments read it. */
    public abstract static class Nodes {
        /** The outermost coordinator. */
        public Coordinator d;
    }

    /** Stand-in for Compose ui's NodeCoordinator as the fragments read it. */
    public abstract static class Coordinator {
        /** The node this coordinator belongs to. */
        public e layoutNode;

        /** The coordinator's lookahead delegate. */
        public abstract NodeDelegate A();
    }
}
