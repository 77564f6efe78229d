/*
 * Dismisses the WorkStartEndDialogActivity given at construction when its cancel button is
 * clicked. The clicked view is ignored, and no other state is changed.
 */
package com.weldazo.hrstudio.activity;

import android.view.View;

import com.weldazo.hrstudio.dialog.WorkStartEndDialogActivity;

public final class CancelButtonClickListener implements WorkStartEndDialogActivity.OnDialogCancelButtonClickListener {
    public final WorkStartEndDialogActivity activity;
    public CancelButtonClickListener(WorkStartEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDialogCancelButtonClick(View v) {
        activity.dismiss();
    }
}
