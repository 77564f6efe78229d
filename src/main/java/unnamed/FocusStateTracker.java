/*
 * Tracks focus-related Compose nodes for one focus owner and view in two node collections. It
 * hooks a callback that invokes invalidateNodes onto the view's end-of-apply-changes notification.
 * registerEndApplyListener may be called repeatedly, and the invalidated flag lets only a call
 * made while it is false add a listener.
 */
package unnamed;

import androidx.compose.ui.focus.FocusEventModifierNode;
import androidx.compose.ui.platform.AndroidComposeView;

public final class FocusStateTracker {
    public final ComposeFocusOwner owner;
    public final AndroidComposeView view;

    /**
     * Set once the callback is registered, so repeated calls don't add duplicate listeners.
     */
    public boolean invalidated;
    public final NodeCollection<androidx.compose.ui.focus.b> focusEvents;
    public final NodeCollection<FocusEventModifierNode> focusNodes;

    public FocusStateTracker(ComposeFocusOwner focusOwner, AndroidComposeView androidComposeView) {
        this.owner = focusOwner;
        this.view = androidComposeView;
        this.focusEvents = NodeCollections.create();
        this.focusNodes = NodeCollections.create();
    }

    public final void registerEndApplyListener() {
        // Registers the invalidation callback only once.
        if (!this.invalidated) {
            InvalidateNodesReference invalidateCallback = new InvalidateNodesReference(0, this, FocusStateTracker.class, "invalidateNodes", "invalidateNodes()V", 0);
            this.view.registerOnEndApplyChangesListener(invalidateCallback);

            this.invalidated = true;
        }
    }
}
