package unnamed;

import android.view.View;

import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Set on the data rows of the family table; a tap does nothing.
 */
public final class FamilyRowClickListener extends OnSingleClickListener {
    @Override
    public final void onSingleClick(View v) {
    }
}
