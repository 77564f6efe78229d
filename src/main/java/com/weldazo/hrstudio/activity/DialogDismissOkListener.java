/*
 * Dismisses the clicked dialog and nothing more; the button index is ignored, so every button that
 * uses it behaves the same.
 */
package com.weldazo.hrstudio.activity;

import android.content.DialogInterface;

public final class DialogDismissOkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
