/*
 * Static helpers, mostly for Compose focus traversal, together with Logger and DensityCompatHelper
 * implementations. canClearFocus, visitAncestors and searchChildren switch on a FocusTargetNode's
 * focus-state ordinal from 0 to 3, and any other value goes to WhenErrors.noBranch. visitAncestors
 * either descends through active children with searchChildren, or walks up the layout tree to the
 * nearest ancestor focus target and then recurses or calls dispatchFocusRequest.
 * dispatchFocusRequest's per-node flag p, like searchChildren's flag o, blocks reentry while a
 * focus-property callback runs. The remaining members are small reflection, collection and density
 * utilities.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.WindowMetrics;

import androidx.compose.ui.focus.FocusOwner;
import androidx.compose.ui.focus.FocusTargetNode;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeChain;
import androidx.navigation.NavBackStackEntry;
import androidx.window.core.Logger;
import androidx.window.layout.util.DensityCompatHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FocusUtils implements Logger, DensityCompatHelper {
    public static final FocusUtils instance = new FocusUtils();
    public static final FocusUtils fallbackInstance = new FocusUtils();

    /**
     * Calls update() on the group's tag store before reading count. Returns the group itself when
     * count is above zero, otherwise the shared TagGroup.EMPTY.
     */
    public static TagGroup retainIfNonEmpty(TagGroup retainTags) {
        TagStore tags = retainTags.tags;
        tags.update();
        return tags.count > 0 ? retainTags : TagGroup.EMPTY;
    }

    /**
     * Instantiates cls through its no-argument constructor, which must be public. A missing
     * constructor, a non-public one, or an instantiation or access failure each goes to an error
     * helper with the message "Cannot create an instance of ". The null returns are reached only
     * if those helpers return. Any Throwable, including one thrown by the constructor itself, is
     * rethrown unchanged via sneakyThrow.
     */
    public static ClearableViewModel createInstance(Class cls) {
        try {
            Constructor constructor;
            try {
                constructor = cls.getDeclaredConstructor(new Class[0]);
            } catch (NoSuchMethodException e) {
                ReflectionErrors.throwWithMessage("Cannot create an instance of ", cls, e);
                return null;
            }
            if (Modifier.isPublic(constructor.getModifiers())) {
                try {
                    Object created = constructor.newInstance(new Object[0]);
                    return (ClearableViewModel) created;
                } catch (InstantiationException e) {
                    ReflectionErrors.throwWithMessage("Cannot create an instance of ", cls, e);
                    return null;
                } catch (IllegalAccessException e) {
                    ReflectionErrors.throwWithMessage("Cannot create an instance of ", cls, e);
                    return null;
                }
            }
            ClassErrors.fail(cls, "Cannot create an instance of ");
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reports whether focus can be cleared from node, resetting active parents on the way.
     * Ordinals 0 and 3 give true and 2 gives forced. Ordinal 1 first recurses into the active
     * child. Example: a node in state 1 whose child is in state 2 with forced false returns false
     * and changes nothing.
     */
    public static final boolean canClearFocus(FocusTargetNode node, boolean forced) {
        int ordinal = node.getFocusState().ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        WhenErrors.noBranch();
                        return false;
                    }
                    return true;
                }
                return forced;
            }
            FocusTargetNode child = FocusChildren.activeChild(node);
            // A missing active child counts as clearable, so an ActiveParent with no child is
            // still reset to Inactive.
            if (!(child != null ? canClearFocus(child, forced) : true)) {
                return false;
            }
            // Runs only after the whole active subtree below has agreed, so a refusal at any depth
            // leaves every ancestor's state untouched.
            node.k(FocusStateValue.ActiveParent, FocusStateValue.Inactive);
            return true;
        }
        return true;
    }

    /**
     * Resolves a focus request for node. Ordinals 0 and 2 give None. Ordinal 1 hands off to the
     * active child through searchChildren and fails if there is none. Ordinal 3 searches for the
     * nearest ancestor focus target.
     */
    public static final FocusRequestResult visitAncestors(int focusDirection, FocusTargetNode node) {
        androidx.compose.ui.Modifier.Node selfNode = node.a_3;
        int ordinal = node.getFocusState().ordinal();
        FocusRequestResult none = FocusRequestResult.None;
        if (ordinal == 0) {
            return none;
        }
        if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    WhenErrors.noBranch();
                    return null;
                }
            } else {
                return none;
            }
        } else {
            FocusTargetNode child = FocusChildren.activeChild(node);
            if (child != null) {
                return searchChildren(focusDirection, child);
            }
            ShowReportInsetsListener.fail("ActiveParent with no focused child");
            return null;
        }
        // The upward walk requires an attached node; an unattached one goes to NullCheck.fail.
        if (!selfNode.n) {
            NullCheck.fail("visitAncestors called on an unattached node");
        }
        // The search starts from field d of the node's own modifier node, then moves layout node
        // by layout node upward through q().
        androidx.compose.ui.Modifier.Node current = selfNode.d;
        LayoutNode layoutNode = NodeUtils.requireLayoutNode(node);
        androidx.compose.ui.Modifier.Node found;
        // Walk up through the ancestors until the nearest focus target is found
        search: while (true) {
            if (layoutNode == null) {
                found = null;
                break;
            }
            // The same 1024 bit is tested first on a mask read from the layout node's chain, which
            // lets layout nodes without it be skipped, and then on each modifier node's own mask.
            if ((layoutNode.H.f.c & 1024) != 0) {
                for (; current != null; current = current.d) {
                    if ((current.b_3 & 1024) != 0) {
                        found = current;
                        ObjectPool stack = null;
                        // A matching node that is not a FocusTargetNode is searched through its
                        // delegates. Exactly one matching delegate is followed directly. Two or
                        // more are all pushed onto a lazily created stack of capacity 16, and with
                        // none the next candidate is popped. This node's loop ends once pop yields
                        // null.
                        while (found != null) {
                            if (found instanceof FocusTargetNode) {
                                break search;
                            }
                            if ((found.b_3 & 1024) != 0 && (found instanceof DelegatingModifierNode)) {
                                int matches = 0;
                                for (androidx.compose.ui.Modifier.Node delegate = ((DelegatingModifierNode) found).delegate; delegate != null; delegate = delegate.e) {
                                    if ((delegate.b_3 & 1024) != 0) {
                                        if (++matches == 1) {
                                            found = delegate;
                                        } else {
                                            if (stack == null) {
                                                stack = new ObjectPool<>(new androidx.compose.ui.Modifier.Node[16]);
                                            }
                                            if (found != null) {
                                                stack.add(found);
                                                found = null;
                                            }
                                            stack.add(delegate);
                                        }
                                    }
                                }
                                if (matches == 1) {
                                    continue;
                                }
                            }
                            found = NodeUtils.pop(stack);
                        }
                    }
                }
            }
            // No target was found in this layout node, so the search moves to its parent and
            // restarts from that chain's node e. Running past the root leaves found null and ends
            // the loop.
            layoutNode = layoutNode.q();
            if (layoutNode != null) {
                NodeChain chain = layoutNode.H;
                if (chain != null) {
                    current = chain.e;
                    continue;
                }
            }
            current = null;
        }
        // The ancestor's state decides the result. 0 dispatches to it directly, 1 recurses with
        // the ancestor, and 2 cancels. 3 first recurses further up and dispatches to the ancestor
        // only when that recursion yields None.
        FocusTargetNode target = (FocusTargetNode) found;
        if (target == null) {
            return none;
        }
        int targetOrdinal = target.getFocusState().ordinal();
        if (targetOrdinal != 0) {
            if (targetOrdinal != 1) {
                if (targetOrdinal != 2) {
                    if (targetOrdinal != 3) {
                        WhenErrors.noBranch();
                        return null;
                    }
                    FocusRequestResult ancestorResult = visitAncestors(focusDirection, target);
                    // A None from higher up is mapped to null so that dispatch runs; any other
                    // result is returned unchanged.
                    FocusRequestResult handled = ancestorResult != none ? ancestorResult : null;
                    return handled == null ? dispatchFocusRequest(focusDirection, target) : handled;
                }
                return FocusRequestResult.Cancelled;
            }
            return visitAncestors(focusDirection, target);
        }
        return dispatchFocusRequest(focusDirection, target);
    }

    /**
     * Descends through active children. Ordinals 0 and 3 give None and 2 gives Cancelled. For 1
     * the active child is searched first, and only when that yields None does this node run its
     * focus-property callback k with a FocusBoundaryScope for the direction.
     */
    public static final FocusRequestResult searchChildren(int focusDirection, FocusTargetNode node) {
        int ordinal = node.getFocusState().ordinal();
        FocusRequestResult none = FocusRequestResult.None;
        if (ordinal != 0) {
            FocusRequestResult cancelled = FocusRequestResult.Cancelled;
            FocusRequestResult handled = null;
            if (ordinal == 1) {
                FocusTargetNode child = FocusChildren.activeChild(node);
                if (child == null) {
                    ShowReportInsetsListener.fail("ActiveParent with no focused child");
                    return null;
                }
                FocusRequestResult childResult = searchChildren(focusDirection, child);
                if (childResult != none) {
                    handled = childResult;
                }
                if (handled == null) {
                    // Flag o prevents reentry: a nested call on the same node while its callback
                    // runs returns None. The finally block clears o even if the callback throws.
                    if (node.o) {
                        return none;
                    }
                    node.o = true;
                    try {
                        androidx.compose.ui.focus.a properties = node.l();
                        FocusBoundaryScope scope = new FocusBoundaryScope(focusDirection);
                        FocusOwner focusOwner = NodeUtils.requireOwner(node).getFocusOwner();
                        FocusTargetNode activeFocusTargetNode = focusOwner.getActiveFocusTargetNode();
                        // The active target is read before and after the callback. Cancellation
                        // wins. A change to a different non-null target gives Redirected, or
                        // Cancelled if the REDIRECT and CANCEL markers are the same object.
                        // Anything else gives None.
                        properties.k.invoke(scope);
                        FocusTargetNode activeFocusTargetNode2 = focusOwner.getActiveFocusTargetNode();
                        if (scope.cancelled) {
                            FocusRequesterValues cancelMarker = FocusRequesterValues.DEFAULT;
                            return cancelled;
                        } else if (activeFocusTargetNode != activeFocusTargetNode2 && activeFocusTargetNode2 != null) {
                            return FocusRequesterValues.REDIRECT == FocusRequesterValues.CANCEL ? cancelled : FocusRequestResult.Redirected;
                        } else {
                            return none;
                        }
                    } finally {
                        node.o = false;
                    }
                }
                return handled;
            }
            if (ordinal == 2) {
                return cancelled;
            }
            if (ordinal != 3) {
                WhenErrors.noBranch();
                return null;
            }
        }
        return none;
    }

    /**
     * Runs node's callback j once and classifies what it did. Returns None at once if flag p shows
     * that a dispatch for this node is already in progress.
     */
    public static final FocusRequestResult dispatchFocusRequest(int focusDirection, FocusTargetNode node) {
        FocusTargetNode activeFocusTargetNode;
        FocusTargetNode activeFocusTargetNode2;
        boolean cancelled;
        if (node.p) {
            return FocusRequestResult.None;
        }
        // p is set before the callback and cleared in finally, so a callback that throws does not
        // leave the node blocked for later dispatches.
        node.p = true;
        try {
            androidx.compose.ui.focus.a properties = node.l();
            FocusBoundaryScope scope = new FocusBoundaryScope(focusDirection);
            FocusOwner focusOwner = NodeUtils.requireOwner(node).getFocusOwner();
            activeFocusTargetNode = focusOwner.getActiveFocusTargetNode();
            properties.j.invoke(scope);
            activeFocusTargetNode2 = focusOwner.getActiveFocusTargetNode();
            cancelled = scope.cancelled;
        } finally {
            node.p = false;
        }
        FocusRequestResult cancelledResult = FocusRequestResult.Cancelled;
        if (cancelled) {
            FocusRequesterValues cancelMarker = FocusRequesterValues.DEFAULT;
            return cancelledResult;
        }
        // Example: target X before and a different non-null Y after gives Redirected. X before and
        // null after gives None.
        if (activeFocusTargetNode != activeFocusTargetNode2 && activeFocusTargetNode2 != null) {
            if (FocusRequesterValues.REDIRECT == FocusRequesterValues.CANCEL) {
                return cancelledResult;
            }
            return FocusRequestResult.Redirected;
        }
        return FocusRequestResult.None;
    }

    /**
     * Builds a new insertion-ordered set holding the elements of set followed by element, sized
     * through CollectionSizing.mapCapacity for one extra entry. The input set is not changed, and
     * an element already present keeps its earlier position.
     */
    public static LinkedHashSet plusEntry(Set set, NavBackStackEntry element) {
        LinkedHashSet linkedHashSet = new LinkedHashSet(CollectionSizing.mapCapacity(set.size() + 1));
        linkedHashSet.addAll(set);
        linkedHashSet.add(element);
        return linkedHashSet;
    }

    /**
     * Logger output goes to Logcat at debug level, with str used as the tag.
     */
    @Override // androidx.window.core.Logger
    public void debug(String str, String str2) {
        Log.d(str, str2);
    }

    /**
     * Computes density as densityDpi over the 160 dpi baseline, so 480 dpi gives 3.0.
     */
    @Override // androidx.window.layout.util.DensityCompatHelper
    public float density(Configuration configuration, WindowMetrics windowMetrics) {
        return configuration.densityDpi / 160.0f;
    }

    @Override // androidx.window.layout.util.DensityCompatHelper
    public float density(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
