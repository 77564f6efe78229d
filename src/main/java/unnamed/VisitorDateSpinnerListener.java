/*
 * Reacts to spinner selections in RegistCarForVisitorActivity. Position 7 opens a date picker that
 * starts at the current time, unless the activity's isEditMode flag is set; in that case the flag
 * is cleared and nothing else happens. Any other position stores an expiry date
 * getSelectedPeriod() days from now as year-month-day text, shows expireDateText and hides
 * periodEdit.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.activity.RegistCarForVisitorActivity;

import java.util.Calendar;

public final class VisitorDateSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final RegistCarForVisitorActivity activity;
    public final DatePickerDialog datePickerDialog;

    public VisitorDateSpinnerListener(RegistCarForVisitorActivity registCarForVisitorActivity, DatePickerDialog datePickerDialog) {
        this.activity = registCarForVisitorActivity;
        this.datePickerDialog = datePickerDialog;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        RegistCarForVisitorActivity registCarForVisitorActivity = this.activity;
        if (i == 7) {
            // The flag is consumed by a single selection event.
            if (registCarForVisitorActivity.isEditMode) {
                registCarForVisitorActivity.isEditMode = false;
                return;
            }
            DatePickerDialog datePickerDialog = this.datePickerDialog;
            datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            datePickerDialog.show();
            return;
        }
        int selectedPeriod = registCarForVisitorActivity.getSelectedPeriod();
        Calendar calendar = Calendar.getInstance();
        // Field 6 is Calendar.DAY_OF_YEAR; adding to it rolls over into later months and years.
        calendar.add(6, selectedPeriod);
        int i2 = calendar.get(1);
        int i3 = calendar.get(2);
        int i4 = calendar.get(5);
        // Calendar months start at 0, hence the +1; single digits get a leading zero, so month
        // index 0 becomes "01" and day 5 becomes "05".
        String string = Integer.toString(i3 + 1);
        String string2 = Integer.toString(i4);
        if (string.length() == 1) {
            string = "0".concat(string);
        }
        if (string2.length() == 1) {
            string2 = "0".concat(string2);
        }
        registCarForVisitorActivity.expireDate = i2 + "-" + string + "-" + string2;
        registCarForVisitorActivity.expireDateText.setVisibility(View.VISIBLE);
        registCarForVisitorActivity.periodEdit.setVisibility(View.GONE);
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
