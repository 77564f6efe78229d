/*
 * Opens the given date picker dialog on each plain click; DiaryFragment attaches it to the date
 * text, while the calendar icon uses CalendarClickListener.
 */
package com.weldazo.hrstudio.fragment;

import android.app.DatePickerDialog;
import android.view.View;

public final class DateDialogClickListener implements View.OnClickListener {

    private final DatePickerDialog dialog;

    public DateDialogClickListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
