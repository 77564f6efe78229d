/*
 * Shows the progress dialog of one of two dialog screens when run, and is the counterpart of
 * ProgressHideRunnable. Type 0 casts activity to EduInfoDialogActivity, and any other value casts
 * it to RecordInfoDialogActivity.
 */
package unnamed;

import com.weldazo.hrstudio.dialog.EduInfoDialogActivity;
import com.weldazo.hrstudio.dialog.RecordInfoDialogActivity;

/**
 * Shows the loading dialog of an attachment download. 0: education dialog, 1: records dialog.
 */
public final class ProgressShowRunnable implements Runnable {
    public final Object activity;
    public final int type;

    public ProgressShowRunnable(Object activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void run() {
        if (type == 0) {
            EduInfoDialogActivity edu = (EduInfoDialogActivity) activity;
            // Unlike the hide path, there is no null check here, so progressDialog must already
            // exist when this runs.
            edu.progressDialog.show(edu, edu);
        } else {
            RecordInfoDialogActivity record = (RecordInfoDialogActivity) activity;
            record.progressDialog.show(record, record);
        }
    }
}
