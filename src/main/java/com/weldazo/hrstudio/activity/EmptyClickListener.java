/*
 * Dialog button handler with an empty body, so a click only lets the dialog dismiss itself.
 */
package com.weldazo.hrstudio.activity;

import android.content.DialogInterface;

public final class EmptyClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // 추가 동작 없이 다이얼로그만 닫힘
    }
}
