// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed name (the gesture listener that GestureHandler feeds its detector with; it keeps its handler).
package unnamed;

import android.view.GestureDetector;

public final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureHandler handler;

    public GestureListener(GestureHandler handler) {
        this.handler = handler;
    }
}
