package unnamed;

import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;

/**
 * Shows the top of a freshly loaded complex list.
 */
public final class ComplexUiRunnable implements Runnable {
    public final APTComplexListDialogActivity activity;

    public ComplexUiRunnable(APTComplexListDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.listView.setSelection(0);
    }
}
