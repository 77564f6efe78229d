/*
 * Handles the OK button of a start/end dialog opened from the work-add screen by first dismissing
 * that dialog and then having the add screen fetch its device list again.
 */
package com.weldazo.hrstudio.dialog;

import android.view.View;

public final class WorkAddOkClickListener implements WorkStartEndDialogActivity.OnDialogOkButtonClickListener {

    public final WorkAddDialogActivity addActivity;
    public final WorkStartEndDialogActivity startEndActivity;

    public WorkAddOkClickListener(WorkAddDialogActivity addActivity, WorkStartEndDialogActivity startEndActivity) {
        this.addActivity = addActivity;
        this.startEndActivity = startEndActivity;
    }

    @Override
    public void onDialogOkButtonClick(View view) {
        startEndActivity.dismiss();
        addActivity.fetchDeviceList(false, false, null);
    }

}
