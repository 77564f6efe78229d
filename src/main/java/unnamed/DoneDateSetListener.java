/*
 * Applies a day picked in the date dialog to the sent car records fragment. The label, the
 * fragment's calendar and its year, month, day and selectedDate fields are updated. Scroll
 * position, page index, search text and filter are then reset, and the first page of that day is
 * requested.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.DateUtil;

import java.util.Calendar;

/**
 * A day picked for the sent car records: shows it, resets paging and search and loads that day.
 */
public final class DoneDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final ManagementCarInfoFragment fragment;

    public DoneDateSetListener(ManagementCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ManagementCarInfoFragment f = fragment;
        // DatePicker months are zero-based, hence month + 1: month 2 and day 5 show as 3월5일.
        f.dateText.setText(String.valueOf(month + 1) + "월" + String.valueOf(dayOfMonth) + "일");
        // The fragment's calendar may not exist yet, so it is created on the first pick.
        if (f.calendar == null) {
            f.calendar = Calendar.getInstance();
        }
        f.calendar.set(Calendar.YEAR, year);
        f.calendar.set(Calendar.MONTH, month);
        f.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        f.year = f.calendar.get(Calendar.YEAR);
        f.month = f.calendar.get(Calendar.MONTH);
        f.dayOfMonth = f.calendar.get(Calendar.DAY_OF_MONTH);
        f.selectedDate = DateUtil.getDateChagne(f.calendar.getTimeInMillis());
        f.scrollPosition = 0;
        f.pageIndex = 0;
        f.searchDoneInput.setText("");
        f.filterType = "";
        f.loadDoneCarsFirstPage();
    }
}
