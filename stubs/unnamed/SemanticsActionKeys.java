// Stand-in for Compose ui's SemanticsActions keys, which a fragment in unnamed reads under a renamed name.
package unnamed;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsPropertyKey;

public final class SemanticsActionKeys {
    public static final SemanticsPropertyKey getTextLayoutResult = SemanticsActions.INSTANCE.getGetTextLayoutResult();

    private SemanticsActionKeys() {
    }
}
