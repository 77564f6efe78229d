/*
 * Static wrapper that sets a RenderNode's rotation around the Y axis, in degrees.
 */
package unnamed;

import android.graphics.RenderNode;

public final class RenderNodeRotation {
    public static void setRotationY(RenderNode renderNode, float rotation) {
        renderNode.setRotationY(rotation);
    }
}
