/*
 * Chooses what to do from the runtime class of target, not from type. A device dialog or the
 * report screen is closed, while the change request dialog stays open and only has its attachment
 * cleared.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.ShowReportActivity;
import com.weldazo.hrstudio.dialog.RequestModifyInfoDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Type 2 serves two screens: on the report view it closes the screen, on the change request
 * dialog it drops the attached image.
 */
public final class CancelButtonClickListener extends OnSingleClickListener {
    public final Object target;
    public final int type;

    public CancelButtonClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onSingleClick(View view) {
        // The checks run in this order and the first match wins; any other target does nothing.
        if (target instanceof com.weldazo.hrstudio.dialog.DeviceDialogActivity) {
            ((com.weldazo.hrstudio.dialog.DeviceDialogActivity) target).finish();
        } else if (target instanceof ShowReportActivity) {
            ((ShowReportActivity) target).finish();
        } else if (target instanceof RequestModifyInfoDialogActivity) {
            RequestModifyInfoDialogActivity activity = (RequestModifyInfoDialogActivity) target;
            // The image, its upload key (set to empty, not null) and the file name label are reset
            // together.
            activity.imageAttachment = null;
            activity.fileKey = "";
            activity.fileNameView.setText("");
            // INVISIBLE keeps the label's space in the layout, while GONE removes the delete
            // button's space.
            activity.fileNameView.setVisibility(View.INVISIBLE);
            activity.deleteFileView.setVisibility(View.GONE);
        }
    }
}
