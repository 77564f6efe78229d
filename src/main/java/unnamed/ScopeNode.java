/*
 * Represents a keyed scope whose validity as an owner scope depends on membership: it stays valid
 * only while the children list given at construction contains it.
 */
package unnamed;

import androidx.compose.ui.node.OwnerScope;

import java.util.ArrayList;
import java.util.List;

public final class ScopeNode implements OwnerScope {
    public final int key;
    public final List<ScopeNode> children;
    public ScopeEntry first;
    public ScopeEntry last;

    public ScopeNode(int key, ArrayList children) {
        this.key = key;
        this.children = children;
        this.first = null;
        this.last = null;
    }

    @Override // androidx.compose.ui.node.OwnerScope
    public final boolean isValidOwnerScope() {
        // ScopeNode does not override equals, so contains matches this exact instance; removing it
        // from the list makes the scope invalid.
        return this.children.contains(this);
    }
}
