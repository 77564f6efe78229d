/*
 * Shows a one-button alert saying tagging is possible only after clocking in; the button simply
 * dismisses it.
 */
package com.weldazo.hrstudio.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class WorkAroundCheckAlertRunnable implements Runnable {

    public final WorkAroundCheckDialogActivity activity;

    public WorkAroundCheckAlertRunnable(WorkAroundCheckDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The dialog is built from the activity's context, so this must run on the UI thread.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage("출근 후 태그가 가능합니다.");
        alertDialog.setPositiveButton("확인", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        AlertDialog alert = alertDialog.create();
        alert.show();
    }

}
