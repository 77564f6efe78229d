/*
 * Button handler that only dismisses the dialog it was clicked in, with nothing else.
 */
package com.weldazo.hrstudio.activity;

import android.content.DialogInterface;

public final class InvalidNumberDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
