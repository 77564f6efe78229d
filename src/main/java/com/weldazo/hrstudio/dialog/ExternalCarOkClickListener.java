/*
 * OK-button handler for the external car dialog. It stops and clears the activity's countdown
 * timer if one is set, then tells the activity's okListener, when present, that OK was pressed.
 */
package com.weldazo.hrstudio.dialog;

import android.view.View;

public final class ExternalCarOkClickListener implements android.view.View.OnClickListener {
    
    public final ExtenalCarDialogActivity activity;
    
    public ExternalCarOkClickListener(ExtenalCarDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.countDownTimer != null) {
            try {
                activity.countDownTimer.cancel();
                // Clearing the field makes a later click skip the cancel.
                activity.countDownTimer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (activity.okListener != null) {
            activity.okListener.onDialogOkButtonClick();
        }
    }

}
