/*
 * Serves as a one-argument callback whose behaviour is chosen by kind. Kind 0 handles a focus
 * enter or exit: it asks the payload function which requester holder to use for the requested
 * direction, then cancels the change, does nothing, or requests focus on the first accepting focus
 * target found below each of the holder's nodes. Any other kind forwards back-gesture progress to
 * the payload's current back callback or, without one, to the newest enabled callback in its list.
 * Both paths return UnitValue.INSTANCE, and the payload must have the type its kind casts to, or
 * the cast throws.
 */
package unnamed;

import androidx.activity.BackEventCompat;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusEnterExitScope;
import androidx.compose.ui.focus.FocusRequesterModifierNode;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.node.DelegatableNode;

import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

public final class FocusOrBackHandler extends LambdaBase implements Function1 {
    public final int kind;
    public final Object payload;

    /**
     * Arguments come as payload then kind, the reverse of the field order.
     */
    public FocusOrBackHandler(Object payload, int kind) {
        super(1);
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                FocusEnterExitScope scope = (FocusEnterExitScope) obj;
                Function1 onFocusChange = (Function1) this.payload;
                FocusRequesterHolder holder2 = (FocusRequesterHolder) onFocusChange.invoke(new FocusDirectionBox(scope.getRequestedFocusDirection_dhqQ_8s()));
                // CANCEL cancels the change on the scope; DEFAULT falls through with nothing done,
                // so only some other holder starts the search.
                if (holder2 == FocusRequesterHolder.CANCEL) {
                    scope.cancelFocusChange();
                } else if (holder2 != FocusRequesterHolder.DEFAULT) {
                    if (holder2 == FocusRequesterHolder.DEFAULT) {
                        DebugLogger.log("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
                        return null;
                    } else if (holder2 == FocusRequesterHolder.CANCEL) {
                        DebugLogger.log("\n    Please check whether the focusRequester is FocusRequester.Cancel or FocusRequester.Default\n    before invoking any functions on the focusRequester.\n");
                        return null;
                    } else {
                        ObjectVector requesterNodes = holder2.nodes;
                        int nodeCount = requesterNodes.size;
                        // A holder with no nodes only prints a warning; no focus request is made.
                        if (nodeCount == 0) {
                            System.out.println("FocusRelatedWarning: \n   FocusRequester is not initialized. Here are some possible fixes:\n\n   1. Remember the FocusRequester: val focusRequester = remember { FocusRequester() }\n   2. Did you forget to add a Modifier.focusRequester() ?\n   3. Are you attempting to request focus during composition? Focus requests should be made in\n   response to some event. Eg Modifier.clickable { focusRequester.requestFocus() }\n");
                        } else {
                            Object[] content = requesterNodes.content;
                            // Each node gets its own search, so several nodes can each focus one
                            // target.
                            for (int i = 0; i < nodeCount; i++) {
                                DelegatableNode node = (FocusRequesterModifierNode) content[i];
                                if (!node.getNode().n) {
                                    NodeChecks.report("visitChildren called on an unattached node");
                                }
                                // Depth-first search below the requester node for the first focus target that accepts focus.
                                ObjectVector branches = new ObjectVector<>(new Modifier.Node[16]);
                                // The search is seeded with the node's e link when set, else with
                                // whatever NodeTraversal.addChildren adds for the node.
                                Modifier.Node firstChild = node.getNode().e;
                                if (firstChild == null) {
                                    NodeTraversal.addChildren(branches, node.getNode());
                                } else {
                                    branches.add(firstChild);
                                }
                                search:
                                while (true) {
                                    int remaining = branches.size;
                                    if (remaining == 0) {
                                        break;
                                    }
                                    remaining--;
                                    // Popping from the end makes the walk last-in first-out, so
                                    // the most recently pushed branch is explored first.
                                    Modifier.Node current = (Modifier.Node) branches.removeAt(remaining);
                                    // A node whose c bits lack 0x400 is not examined; only its
                                    // children are pushed for later.
                                    if ((current.c & 0x400) == 0) {
                                        NodeTraversal.addChildren(branches, current);
                                        continue;
                                    }
                                    // Along the e chain only the first node with 0x400 in b_3 is
                                    // examined; the break below leaves the chain after it,
                                    // whatever the outcome.
                                    for (; current != null; current = current.e) {
                                        if ((current.b_3 & 0x400) != 0) {
                                            ObjectVector stack = null;
                                            while (current != null) {
                                                if (current instanceof FocusTargetNode) {
                                                    // A target that accepts focus ends the search for
                                                    // this requester node; one that refuses lets the
                                                    // walk go on with the nodes still pending.
                                                    if (((FocusTargetNode) current).requestFocus_3ESFkO8(7)) {
                                                        break search;
                                                    }
                                                } else if ((current.b_3 & 0x400) != 0 && current instanceof DelegatingModifierNode) {
                                                    int matches = 0;
                                                    // Delegates with 0x400 are counted: the first
                                                    // becomes current, and from the second on, current
                                                    // and every later match are pushed onto stack. With
                                                    // matches A, B and C, stack ends as A, B, C and
                                                    // current is null.
                                                    for (Modifier.Node delegate = ((DelegatingModifierNode) current).delegate; delegate != null; delegate = delegate.e) {
                                                        if ((delegate.b_3 & 0x400) != 0) {
                                                            if (++matches == 1) {
                                                                current = delegate;
                                                            } else {
                                                                if (stack == null) {
                                                                    stack = new ObjectVector<>(new Modifier.Node[16]);
                                                                }
                                                                if (current != null) {
                                                                    stack.add(current);
                                                                    current = null;
                                                                }
                                                                stack.add(delegate);
                                                            }
                                                        }
                                                    }
                                                    // Exactly one match descends straight into that
                                                    // delegate without touching the stack; zero or
                                                    // several fall through to pop, so with A, B, C the
                                                    // walk resumes at C.
                                                    if (matches == 1) {
                                                        continue;
                                                    }
                                                }
                                                current = NodeTraversal.pop(stack);
                                            }
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return UnitValue.INSTANCE;
            }
            default: {
                BackEventCompat backEventCompat = (BackEventCompat) obj;
                OnBackInstance backCallback = (OnBackInstance) this.payload;
                BackCallback callback = backCallback.callback;
                if (callback == null) {
                    // With no current callback, the deque is walked from its end backwards, so the
                    // most recently added enabled callback wins.
                    RingDeque<BackCallback> callbacks = backCallback.callbacks;
                    ListIterator<BackCallback> previousIterator = callbacks.listIterator(callbacks.getSize());
                    while (previousIterator.hasPrevious()) {
                        BackCallback previous = previousIterator.previous();
                        if (previous.isEnabled()) {
                            callback = previous;
                            break;
                        }
                    }
                }
                // If none is enabled the progress event is dropped.
                if (callback != null) {
                    callback.handleOnBackProgressed(backEventCompat);
                }
                return UnitValue.INSTANCE;
            }
        }
    }
}
