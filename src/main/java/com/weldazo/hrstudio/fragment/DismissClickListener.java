/*
 * Dialog button handler that dismisses its own dialog, whichever button was pressed.
 */
package com.weldazo.hrstudio.fragment;

import android.content.DialogInterface;

/**
 * 닫기버튼 리스너
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
