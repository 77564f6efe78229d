/*
 * Pairs a gesture callback with a platform GestureDetector whose listener receives this handler.
 * It also holds a mutable state number that starts at 0 and an active flag.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;

public final class GestureHandler {

    public final GestureCallback callback;

    public final GestureDetector gestureDetector;

    public int state;

    public boolean active;

    public GestureHandler(Context context, GestureCallback callback) {
        this.callback = callback;
        this.state = 0;
        this.gestureDetector = new GestureDetector(context, new GestureListener(this));
    }
}
