/*
 * Finds the BeyondBoundsLayout in which to run function1 for the node bVar. It walks outward from
 * bVar through modifier nodes and then through enclosing layout nodes until it meets the first
 * node of bVar's own type. On the way it descends into delegating nodes, using a NodeVector stack
 * when one holds several candidate delegates. If that node's m() equals bVar's, nothing is laid
 * out; otherwise bVar's m() runs the mapped direction.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.BeyondBoundsLayout;
import androidx.compose.ui.node.NodeChain;

import kotlin.jvm.functions.Function1;

public final class BeyondBoundsSearchKt {
    public static <T> T searchBeyondBounds(androidx.compose.ui.focus.b bVar, int i,
            Function1<? super BeyondBoundsLayout.BeyondBoundsScope, ? extends T> function1) {
        int i2;
        Modifier.b found;
        if (!bVar.a_3.n) {
            NullCheck.check("visitAncestors called on an unattached node");
        }
        Modifier.b ancestor = bVar.a_3.d;
        androidx.compose.ui.node.e eVarFindLayoutNode = NodeUtils.findLayoutNode(bVar);
        // Walk up the ancestors until the nearest enclosing focus target is found
        search:
        while (true) {
            if (eVarFindLayoutNode != null) {
                // Bit 1024 gates the walk: a layout node whose H.f.c lacks it is skipped whole,
                // and only chain nodes whose b_3 has it are examined.
                if ((eVarFindLayoutNode.H.f.c & 1024) != 0) {
                    while (ancestor != null) {
                        if ((ancestor.b_3 & 1024) != 0) {
                            NodeVector stack = null;
                            found = ancestor;
                            while (found != null) {
                                // The first match leaves both loops with found set to it.
                                if (found instanceof androidx.compose.ui.focus.b) {
                                    break search;
                                }
                                if (((found.b_3 & 1024) != 0) && (found instanceof DelegatingModifierNode)) {
                                    int i3 = 0;
                                    // Example: with matching delegates A then B, A becomes found
                                    // first; at B, A and B are pushed and found is cleared, so
                                    // popNext hands them out later.
                                    for (Modifier.b delegate = ((DelegatingModifierNode) found).delegate; delegate != null; delegate = delegate.e) {
                                        if ((delegate.b_3 & 1024) != 0) {
                                            i3++;
                                            if (i3 == 1) {
                                                found = delegate;
                                            } else {
                                                if (stack == null) {
                                                    stack = new NodeVector<>(new Modifier.b[16]);
                                                }
                                                if (found != null) {
                                                    stack.add(found);
                                                    found = null;
                                                }
                                                stack.add(delegate);
                                            }
                                        }
                                    }
                                    if (i3 == 1) {
                                        // A single matching delegate is entered directly, without
                                        // the stack.
                                        continue;
                                    }
                                }
                                // A null from popNext ends this chain node's search, and the walk
                                // resumes at ancestor.d.
                                found = NodeUtils.popNext(stack);
                            }
                        }
                        ancestor = ancestor.d;
                    }
                }
                // With the chain exhausted, the walk moves to q() and restarts at its H.e; a null
                // layout node ends the search with found null.
                eVarFindLayoutNode = eVarFindLayoutNode.q();
                NodeChain nodeChain;
                ancestor = (eVarFindLayoutNode == null || (nodeChain = eVarFindLayoutNode.H) == null) ? null : nodeChain.e;
            } else {
                found = null;
                break;
            }
        }
        androidx.compose.ui.focus.b bVar2 = (androidx.compose.ui.focus.b) found;
        // Equality is judged by ObjectUtils.equal, and a match returns null without calling the
        // layout.
        if (bVar2 != null && ObjectUtils.equal(bVar2.m(), bVar.m())) {
            return null;
        }
        BeyondBoundsLayout beyondBoundsLayoutM = bVar.m();
        if (beyondBoundsLayoutM == null) {
            return null;
        }
        // Directions 1 and 2 are swapped for the layout, the others pass through
        if (i == 5) {
            return beyondBoundsLayoutM.layout_o7g1Pn8(5, function1);
        }
        if (i == 6) {
            return beyondBoundsLayoutM.layout_o7g1Pn8(6, function1);
        }
        if (i == 3) {
            i2 = 3;
        } else {
            if (i != 4) {
                if (i == 1) {
                    return beyondBoundsLayoutM.layout_o7g1Pn8(2, function1);
                }
                if (i == 2) {
                    return beyondBoundsLayoutM.layout_o7g1Pn8(1, function1);
                }
                // Any other direction value is logged and returns null; function1 is never called.
                DebugLogger.log("Unsupported direction for beyond bounds layout");
                return null;
            }
            i2 = 4;
        }
        return beyondBoundsLayoutM.layout_o7g1Pn8(i2, function1);
    }
}
