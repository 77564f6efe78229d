/*
 * Abstract contract for placing a view by an offset: a top offset, a child's offset worked out
 * from its margins, and an animation to a given offset.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public abstract class MarginAdapter {

    public abstract int getTopOffset();

    public abstract <V extends View> int getOffset(V child,
                                   ViewGroup.MarginLayoutParams layoutParams);

    public abstract <V extends View> ViewPropertyAnimator animateTo(V view, int offset);
}
