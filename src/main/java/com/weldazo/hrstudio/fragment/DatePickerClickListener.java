/*
 * Opens a given DatePickerDialog when its view is clicked, through OnSingleClickListener's
 * onSingleClick hook, and keeps the dialog in a public final field.
 */
package com.weldazo.hrstudio.fragment;

import android.app.DatePickerDialog;
import android.view.View;

import com.weldazo.hrstudio.utils.OnSingleClickListener;

public final class DatePickerClickListener extends OnSingleClickListener {
    public final DatePickerDialog dialog;

    public DatePickerClickListener(final DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onSingleClick(final View v) {
        this.dialog.show();
    }
}
