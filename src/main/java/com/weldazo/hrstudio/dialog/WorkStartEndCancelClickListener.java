/*
 * Forwards a click on the start/end dialog's cancel button to the cancel listener held by that
 * dialog, which must be set before the click.
 */
package com.weldazo.hrstudio.dialog;

import android.view.View;

public final class WorkStartEndCancelClickListener implements View.OnClickListener {

    public final WorkStartEndDialogActivity startEndActivity;

    public WorkStartEndCancelClickListener(WorkStartEndDialogActivity startEndActivity) {
        this.startEndActivity = startEndActivity;
    }

    @Override
    public void onClick(View view) {
        startEndActivity.cancelListener.onDialogCancelButtonClick(view);
    }

}
