/*
 * Passes x and y to the inherited c call packed into one long; get returns Integer.MIN_VALUE for
 * any line, and b is empty.
 */
package unnamed;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

public final class OffsetLayoutModifier extends androidx.compose.ui.layout.j {
    /**
     * The mask keeps a negative y from sign-extending into x's high bits.
     */
    public OffsetLayoutModifier(int x, int y) {
        // x in the high 32 bits, y in the low 32 bits
        c((y & 4294967295L) | ((long) x << 32));
    }

    @Override
    public final int get(t6 line) {
        return Integer.MIN_VALUE;
    }

    @Override
    public final void b(long j, float z, Function1<? super GraphicsLayerScope, kotlin.Unit> lambda) {
    }
}
