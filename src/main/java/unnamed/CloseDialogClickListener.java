/*
 * Finishes the given ViewTotalWorkOfMonthDialogActivity when onSingleClick is called, closing that
 * dialog screen.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.dialog.ViewTotalWorkOfMonthDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

public final class CloseDialogClickListener extends OnSingleClickListener {
    public final ViewTotalWorkOfMonthDialogActivity activity;

    public CloseDialogClickListener(ViewTotalWorkOfMonthDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View v) {
        activity.finish();
    }
}
