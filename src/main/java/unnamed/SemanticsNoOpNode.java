/*
 * Compose modifier node that takes part in semantics, but its applySemantics sets nothing, so it
 * adds no properties to the receiver.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.SemanticsModifierNode;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class SemanticsNoOpNode extends Modifier.Node implements SemanticsModifierNode {

    @Override // androidx.compose.ui.node.SemanticsModifierNode
    public final void applySemantics(SemanticsPropertyReceiver semanticsPropertyReceiver) {
    }
}
