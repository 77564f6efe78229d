/*
 * Walks a manager through the work calendar on the main screen, built by WorkCalendarTest's
 * helpers. The test picks the second contract in the spinner and taps the total icon. It then
 * checks that the monthly-totals dialog is started for the picked worker. The started intent is
 * launched by hand, and the dialog's text views are compared once its data has loaded.
 */
package com.weldazo.hrstudio.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.ViewTotalWorkOfMonthDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A manager's monthly totals of the picked worker (the calendar's total icon, then ViewTotalWorkOfMonthDialogActivity). */
@RunWith(RobolectricTestRunner.class)
public class WorkTotalsTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    @Test
    public void managerSeesThePickedWorkersMonthTotals() throws Exception {
        Activity main = WorkCalendarTest.mainScreen("TOKEN-MANAGER-1", "AC10", "2026-11-02");
        View work = WorkCalendarTest.frame(main);
        Spinner spinner = work.findViewById(R.id.spinnerContract);
        // This waits up to 10 s for the spinner to hold two entries, so that setSelection(1)
        // reaches a real worker and not an empty adapter.
        assertTrue(AppHost.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2, 10000));
        spinner.setSelection(1);
        // The icon takes one tap in 3 s (OnSingleClickListener).
        AppHost.waitFor(() -> false, 3500);
        work.findViewById(R.id.ivTotalTime).performClick();

        // The tap starts an activity rather than showing one, so the intent is captured here for
        // up to 3 s and launched separately.
        Intent next = AppHost.nextStarted(3000);
        assertEquals(ViewTotalWorkOfMonthDialogActivity.class.getName(), next.getComponent().getClassName());
        // E1001 is the employee number of the worker picked at index 1.
        assertEquals("E1001", next.getStringExtra("SELECT_EMPLOYEE_NO"));
        Activity totals = AppHost.launch(next);
        TextView now = totals.findViewById(R.id.tvNowWorkTime);
        // An empty tvNowWorkTime means the totals have not arrived yet; the other fields are
        // checked only after it fills.
        assertTrue(AppHost.waitFor(() -> now.getText().length() > 0, 10000));
        assertEquals("2026년 11월", ((TextView) totals.findViewById(R.id.tvMonthTitle)).getText().toString());
        // The worked time, 940 minutes, is shown against the 160-hour monthly standard.
        assertEquals("15시간 40분 / 160시간", ((TextView) totals.findViewById(R.id.tvMonthWorkTime)).getText().toString());
        assertEquals("208시간", ((TextView) totals.findViewById(R.id.tvMaxWorkTime)).getText().toString());
        // "00" is the zero-minute form that TimeUtils.getHourMinFromMin(0) gives, so no added work
        // was recorded.
        assertEquals("00", ((TextView) totals.findViewById(R.id.tvNowAddWorkTime)).getText().toString());
        assertEquals(View.GONE, totals.findViewById(R.id.tvAddWorkTime).getVisibility());
    }
}
