/*
 * Two static helpers: one climbs from a delegate's layout node to the top of its chain, and the
 * other copies listener entries into a new list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NodeUtils {
    public static final NodeDelegate findRootNode(NodeDelegate nodeDelegate) {
        androidx.compose.ui.node.e root = nodeDelegate.coordinator.layoutNode;
        // Climbing stops at the first node whose q() result is null or has a null k, and the
        // result is read from that node.
        while (true) {
            androidx.compose.ui.node.e parent = root.q();
            if ((parent != null ? parent.k : null) == null) {
                break;
            }
            root = root.q().k;
        }
        return root.H.d.A();
    }

    public static CopyOnWriteArrayList copyListeners(CopyOnWriteArrayList copyOnWriteArrayList) {
        ArrayList result = new ArrayList<>();
        // A null input yields an empty list. Each entry contributes its a field, so the result
        // holds those values rather than the entries themselves.
        if (copyOnWriteArrayList != null) {
            for (io.sentry.internal.eventprocessor.a entry : (CopyOnWriteArrayList<io.sentry.internal.eventprocessor.a>) copyOnWriteArrayList) {
                result.add(entry.a);
            }
        }
        return new CopyOnWriteArrayList<>(result);
    }
}
