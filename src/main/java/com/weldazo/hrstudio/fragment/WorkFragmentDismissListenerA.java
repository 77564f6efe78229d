/*
 * A dialog button listener that only dismisses the dialog it was pressed in.
 */
package com.weldazo.hrstudio.fragment;

import android.content.DialogInterface;

public final class WorkFragmentDismissListenerA implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
