/*
 * Static wrappers for two API 29 calls: clipping a RenderNode to its bounds, and passing 0,
 * WebSettings.FORCE_DARK_OFF, to turn WebView force-dark off.
 */
package unnamed;

import android.graphics.RenderNode;
import android.webkit.WebSettings;

public final class RenderCompat {
    public static void setClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }

    public static void disableForceDark(WebSettings webSettings) {
        webSettings.setForceDark(0);
    }
}
