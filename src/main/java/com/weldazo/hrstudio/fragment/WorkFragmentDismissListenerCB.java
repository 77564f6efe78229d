/*
 * A dialog button listener that only dismisses its dialog, and serves as the holiday
 * confirmation's cancel button.
 */
package com.weldazo.hrstudio.fragment;

import android.content.DialogInterface;

public final class WorkFragmentDismissListenerCB implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
