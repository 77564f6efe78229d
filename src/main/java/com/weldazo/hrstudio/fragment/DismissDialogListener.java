/*
 * Dismisses the dialog when its button is pressed, as with the clock-in notice's confirm button.
 */
package com.weldazo.hrstudio.fragment;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
