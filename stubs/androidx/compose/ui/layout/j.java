// Stand-in for Compose ui's Placeable under the shrunk name "j" that a fragment in unnamed extends;
// it holds only the members the fragment calls and overrides.
package androidx.compose.ui.layout;

import androidx.compose.ui.graphics.GraphicsLayerScope;

import kotlin.jvm.functions.Function1;

import unnamed.t6;

public abstract class j {
    /** Width in the high 32 bits, height in the low 32 bits. */
    public long measuredSize;

    /** Sets the measured size. */
    public final void c(long size) {
        this.measuredSize = size;
    }

    /** The position of the alignment line, or Integer.MIN_VALUE when there is none. */
    public abstract int get(t6 alignmentLine);

    /** Places the content at the packed position with the z index and layer block. */
    public abstract void b(long position, float zIndex, Function1<? super GraphicsLayerScope, kotlin.Unit> layerBlock);
}
