/*
 * Haptic feedback implementation whose perform call does nothing for any feedback type.
 */
package unnamed;

import androidx.compose.ui.hapticfeedback.HapticFeedback;

public final class NoOpHapticFeedback implements HapticFeedback {
    @Override
    public final void performHapticFeedback_CdsT49E(int i) {
    }
}
