/*
 * Opens a shared date picker dialog when the calendar icon is tapped, going through
 * OnSingleClickListener so its onSingleClick hook does the work.
 */
package com.weldazo.hrstudio.fragment;

import android.app.DatePickerDialog;
import android.view.View;

import com.weldazo.hrstudio.utils.OnSingleClickListener;

public final class CalendarClickListener extends OnSingleClickListener {

    private final DatePickerDialog dialog;

    public CalendarClickListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onSingleClick(View v) {
        dialog.show();
    }
}
