package unnamed;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SemanticsUtils {
    /**
     * Returns the first entry the action added to the list when the action reports true. Returns
     * null when the action is absent or reports false.
     */
    public static final TextLayoutInfo getFirstMatch(SemanticsConfiguration semanticsConfiguration) {
        ArrayList matches = new ArrayList();
        SemanticsAction textLayoutAction = SemanticsConfigUtils.getOrNull(semanticsConfiguration, SemanticsActionKeys.getTextLayoutResult);
        if (textLayoutAction != null) {
            Function1 action = (Function1) textLayoutAction.action;
            if (action != null && ((Boolean) action.invoke(matches)).booleanValue()) {
                return (TextLayoutInfo) matches.get(0);
            }
        }
        return null;
    }

    /**
     * Scans the map linearly for the first key whose b equals n. Returns null when no key matches.
     */
    public static final HostedViewHolder findHolderByNodeId(ComposeHostView view, int n) {
        Map.Entry entry;
        Map man = view.getLayoutNodeToHolder();
        Iterator entryIterator = man.entrySet().iterator();
        do {
            if (!entryIterator.hasNext()) {
                entry = null;
                break;
            }
            entry = (Map.Entry) entryIterator.next();
        } while (((androidx.compose.ui.node.e) entry.getKey()).b != n);
        if (entry == null) return null;
        return (HostedViewHolder) entry.getValue();
    }
}
