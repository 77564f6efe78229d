package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeHelper {

    /**
     * Clears the render effect of {@code RenderNode}.
     */
    public static void clearRenderEffect(RenderNode input) {
        // Passing null removes any render effect previously set on the node.
        input.setRenderEffect(null);
    }
}
