/*
 * Dismisses the progress dialog of one of two dialog screens when run: type 0 reads it from an
 * EduInfoDialogActivity, and any other value reads it from a RecordInfoDialogActivity.
 */
package unnamed;

import com.weldazo.hrstudio.dialog.EduInfoDialogActivity;
import com.weldazo.hrstudio.dialog.RecordInfoDialogActivity;

/**
 * Hides the loading dialog of an attachment download. 0: education dialog, 1: records dialog.
 */
public final class ProgressHideRunnable implements Runnable {
    public final Object activity;
    public final int type;

    public ProgressHideRunnable(Object activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        AppCleaner progressDialog = type == 0 ? ((EduInfoDialogActivity) activity).progressDialog : ((RecordInfoDialogActivity) activity).progressDialog;
        // A dialog that was never created or is already hidden is left alone, so running this
        // twice is harmless.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
