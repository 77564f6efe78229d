/*
 * Forwards a click on the start/end dialog's OK button to the OK listener held by that dialog,
 * which must be set before the click.
 */
package com.weldazo.hrstudio.dialog;

import android.view.View;

public final class WorkStartEndOkClickListener implements View.OnClickListener {

    public final WorkStartEndDialogActivity startEndActivity;

    public WorkStartEndOkClickListener(WorkStartEndDialogActivity startEndActivity) {
        this.startEndActivity = startEndActivity;
    }

    @Override
    public void onClick(View view) {
        startEndActivity.okListener.onDialogOkButtonClick(view);
    }

}
