/*
 * Bridges the platform accessibility node provider API to overridable methods that work with
 * AccessibilityNodeInfoCompat. The no-argument constructor builds an adapter that forwards each
 * platform callback to createNodeInfo, performAction2, findFocusNodeInfo or addExtraData on this
 * object, and it unwraps any compat node those methods return. Subclasses supply the real
 * behaviour by overriding those methods, whose defaults report no node and no handled action. The
 * other constructor instead wraps a provider built elsewhere, and no adapter is created.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import java.util.List;

public class AccessibilityNodeProviderCompat {
    public final AccessibilityNodeProvider provider;

    public static class NodeProviderAdapter extends AccessibilityNodeProvider {
        /**
         * Object whose overridable methods every forwarded callback calls.
         */
        public final AccessibilityNodeProviderCompat host;

        public NodeProviderAdapter(AccessibilityNodeProviderCompat compat) {
            this.host = compat;
        }

        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
            AccessibilityNodeInfoCompat node = this.host.createNodeInfo(virtualViewId);
            // A null compat node stays null, since there is nothing to unwrap.
            if (node == null) {
                return null;
            }
            return node.unwrap();
        }

        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
            return this.host.performAction2(virtualViewId, action, arguments);
        }

        // Searching nodes by text is not supported.
        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
            return null;
        }

        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final AccessibilityNodeInfo findFocus(int focus) {
            AccessibilityNodeInfoCompat node = this.host.findFocusNodeInfo(focus);
            if (node == null) {
                return null;
            }
            return node.unwrap();
        }
    }

    /**
     * Adds the extra-data callback on top of the basic forwarding, wrapping the raw platform node
     * info in a compat object before handing it on.
     */
    public static final class ExtraDataProviderAdapter extends NodeProviderAdapter {
        public ExtraDataProviderAdapter(AccessibilityNodeProviderCompat compat) {
            super(compat);
        }

        @Override // android.view.accessibility.AccessibilityNodeProvider
        public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
            this.host.addExtraData(virtualViewId, new AccessibilityNodeInfoCompat(info), extraDataKey, arguments);
        }
    }

    public AccessibilityNodeProviderCompat() {
        // Passing this lets the adapter reach subclass overrides, and the adapter becomes the
        // provider exposed to the platform.
        this.provider = new ExtraDataProviderAdapter(this);
    }

    public AccessibilityNodeProviderCompat(AccessibilityNodeProvider provider) {
        this.provider = provider;
    }

    public AccessibilityNodeInfoCompat createNodeInfo(int virtualViewId) {
        // By default no node exists for any virtual view id; subclasses override this to describe
        // their virtual views.
        return null;
    }

    public boolean performAction2(int virtualViewId, int action, Bundle arguments) {
        // By default every action is reported as not handled.
        return false;
    }

    public AccessibilityNodeInfoCompat findFocusNodeInfo(int focus) {
        return null;
    }

    public void addExtraData(int virtualViewId, AccessibilityNodeInfoCompat info, String extraDataKey, Bundle arguments) {
    }
}
