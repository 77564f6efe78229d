package unnamed;

import android.graphics.RenderNode;
import android.view.WindowInsets;

/** Static helpers for platform insets and render node APIs. */
public final class ViewCompatHelper {

  public static WindowInsets.Builder newInsetsBuilder() {
    return new WindowInsets.Builder();
  }

  /**
   * Declares that the content does not overlap, so drawing with alpha can skip an offscreen layer.
   */
  public static void disableOverlappingRendering(RenderNode renderNode) {
    renderNode.setHasOverlappingRendering(false);
  }


}
