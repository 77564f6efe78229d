/*
 * Dismisses the dialog that reports the click, for any button index, and does nothing else.
 */
package com.weldazo.hrstudio.activity;

import android.content.DialogInterface;

public final class DismissDialogClickListener3 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
