// Stand-in for Compose ui's LookaheadDelegate under a renamed name that the fragment NodeUtils uses; it holds only
// the member NodeUtils reads.
package unnamed;

import androidx.compose.ui.node.e;

public abstract class NodeDelegate {
    /** The coordinator whose lookahead pass this delegate runs. */
    public final e.Coordinator coordinator;

    protected NodeDelegate(e.Coordinator coordinator) {
        this.coordinator = coordinator;
    }
}
