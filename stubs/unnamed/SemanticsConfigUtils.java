// Stand-in for Compose ui's SemanticsConfiguration.getOrNull for action keys, which a fragment in unnamed calls under a renamed name.
package unnamed;

import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class SemanticsConfigUtils {
    private SemanticsConfigUtils() {
    }

    /** The action set under the key, or null when the configuration has none. */
    public static SemanticsAction getOrNull(SemanticsConfiguration configuration, SemanticsPropertyKey key) {
        AccessibilityAction action = (AccessibilityAction) SemanticsConfigurationKt.getOrNull(configuration, key);
        return action == null ? null : new SemanticsAction(action.getLabel(), action.getAction());
    }
}
