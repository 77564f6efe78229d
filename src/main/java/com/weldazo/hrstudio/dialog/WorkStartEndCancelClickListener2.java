/*
 * Cancel handler for the work start/end dialog that just dismisses the activity it was given; the
 * clicked view is unused.
 */
package com.weldazo.hrstudio.dialog;

import android.view.View;

public final class WorkStartEndCancelClickListener2 implements WorkStartEndDialogActivity.OnDialogCancelButtonClickListener {
    
    public final WorkStartEndDialogActivity activity;
    
    public WorkStartEndCancelClickListener2(WorkStartEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogCancelButtonClick(View view) {
        activity.dismiss();
    }
}
