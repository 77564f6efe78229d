/*
 * Closes the career dialog by casting target to Activity and finishing it, so target must be an
 * Activity or the click throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Close icon of the career dialog.
 */
public final class CareerCloseClickListener extends OnSingleClickListener {
    public final Object target;
    public final int type;

    public CareerCloseClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        ((Activity) target).finish();
    }
}
