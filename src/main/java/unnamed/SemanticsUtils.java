/*
 * Two lookups over Compose UI structures. getFirstMatch asks a semantics configuration for its
 * text layout through the GetTextLayoutResult action, which is handed a list to fill.
 * findHolderByNodeId scans the view handler's node-to-holder map for the layout node with a given
 * semantics id. Both return null when nothing is found.
 */
package unnamed;

import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidViewsHandler;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.viewinterop.AndroidViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SemanticsUtils {
    public static final TextLayoutResult getFirstMatch(SemanticsConfiguration semanticsConfiguration) {
        ArrayList matches = new ArrayList();
        SemanticsAction textLayoutAction = SemanticsConfigUtils.getOrNull(semanticsConfiguration, androidx.compose.ui.semantics.SemanticsActions.INSTANCE.getGetTextLayoutResult());
        if (textLayoutAction != null) {
            Function1 action = (Function1) textLayoutAction.action;
            // The action gets the empty list. Only when it returns true is its first entry taken;
            // otherwise the method returns null.
            if (action != null && ((Boolean) action.invoke(matches)).booleanValue()) {
                return (TextLayoutResult) matches.get(0);
            }
        }
        return null;
    }

    public static final AndroidViewHolder findHolderByNodeId(AndroidViewsHandler view, int n) {
        Map.Entry entry;
        Map man = view.getLayoutNodeToHolder();
        Iterator entryIterator = man.entrySet().iterator();
        // Linear scan that stops at the first entry whose node has semantics id n. entry is left
        // null when the map runs out.
        do {
            if (!entryIterator.hasNext()) {
                entry = null;
                break;
            }
            entry = (Map.Entry) entryIterator.next();
        } while (((LayoutNode) entry.getKey()).getSemanticsId() != n);
        // Null here means no node matched, including when the map is empty.
        if (entry == null) return null;
        return (AndroidViewHolder) entry.getValue();
    }
}
