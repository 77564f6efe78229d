/*
 * A ComposeViewBase subclass whose display-list and dispatchDraw overrides are empty, so neither
 * path draws anything.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;

public final class DrawWrapperView extends ComposeViewBase {
    public DrawWrapperView(Context context) {
        super(context);
    }

    @Override
    public final void dispatchGetDisplayList() {
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
    }
}
