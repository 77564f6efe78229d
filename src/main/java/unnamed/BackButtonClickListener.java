/*
 * Picks the back action from kind, and casts target only inside the matching case, so the object
 * passed in must fit its kind.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.fragment.RequestCarInfoFragment;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Back icon; kind selects the screen. 1: the registered cars list returns to the menu.
 */
public final class BackButtonClickListener extends OnSingleClickListener {
    public final Object target;
    public final int kind;

    public BackButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onSingleClick(View view) {
        switch (kind) {
            // Kind 1 needs a RequestCarInfoFragment, or the cast throws ClassCastException; it
            // switches the host's frame rather than finishing the activity.
            case 1:
                ((RequestCarInfoFragment) target).activity.changeFrame(R.id.layoutAllMenu);
                return;
            // Every other kind does nothing.
            default:
                return;
        }
    }
}
