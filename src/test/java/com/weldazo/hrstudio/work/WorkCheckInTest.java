/*
 * Robolectric tests for checking in and out by button in WorkAddDialogActivity, opened with
 * WORK_CHECK over a logged-in main screen. The host can't produce a location fix, so each test
 * writes the position straight into the main screen's currentLocation field. The dialog's buttons
 * accept only one tap every 3 s, so each tap is preceded by a 3.5 s pause. The outcome is read
 * from the latest toast, the stub's recorded attendance report and the stored work status.
 */
package com.weldazo.hrstudio.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.dialog.WorkAddDialogActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Check-in and check-out by button (WorkAddDialogActivity with WORK_CHECK): the GPS work-area check, then the report. */
@RunWith(RobolectricTestRunner.class)
public class WorkCheckInTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly booted host.
        AppHost.boot();
    }

    private static Location at(double latitude, double longitude) {
        // The provider name is only a label; only the latitude and longitude take part in the zone
        // check.
        Location location = new Location("fused");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return location;
    }

    @Test
    public void checkInIsRefusedOutsideTheZoneAndReportedInside() throws Exception {
        // Opened without page extras; only the main screen's currentLocation field is used later.
        HrMainActivity main = (HrMainActivity) WorkCalendarTest.mainScreen("TOKEN-WORKER-1", null, null);
        int asked = WorkCalendarTest.calls("GET mobile/ac10/attendancedaystatus").size();
        // Counts taken before the dialog opens, so the first assertion can prove that no report
        // was posted.
        int reports = WorkCalendarTest.calls("POST mobile/ac10/attendancereport").size();
        // WORK_CHECK opens the dialog in its button check-in mode.
        Activity dialog = AppHost.launch(new Intent(main, WorkAddDialogActivity.class).putExtra("WORK_CHECK", true));
        // The dialog asks for the day's status when it opens; tapping before that answer would
        // race it.
        assertTrue(AppHost.waitFor(() -> WorkCalendarTest.calls("GET mobile/ac10/attendancedaystatus").size() > asked, 10000));

        // The device's fix (the fused provider's answer, which this host can't give) is 333 m off the 200 m circle.
        main.currentLocation = at(37.5009, 127.0276);
        // The buttons take one tap in 3 s (OnSingleClickListener).
        AppHost.waitFor(() -> false, 3500);
        // The position is outside the zone, so the dialog should refuse with a toast.
        dialog.findViewById(R.id.layoutStartWork).performClick();
        assertTrue(AppHost.waitFor(() -> "근무구역이 아닙니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A refused check-in must post no report; the count is the same as before the dialog
        // opened.
        assertEquals(reports, WorkCalendarTest.calls("POST mobile/ac10/attendancereport").size());

        // A point inside the circle; this time the check-in is reported.
        main.currentLocation = at(37.4980, 127.0277);
        AppHost.waitFor(() -> false, 3500);
        dialog.findViewById(R.id.layoutStartWork).performClick();
        assertTrue(AppHost.waitFor(() -> "근무를 시작합니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        StubServer.Call report = WorkCalendarTest.last("POST mobile/ac10/attendancereport");
        // The employee number goes in the query, and the tracking type, serial and contract index
        // go in the JSON body.
        assertEquals("E1001", report.query("employeeno"));
        assertEquals("D", report.body("TrackingType"));
        assertEquals("A1000", report.body("SerialNo"));
        assertEquals("11", report.body("ContractIdx"));
        // A successful check-in also stores the at-work flag locally.
        assertTrue(PreferenceUtils.getWorkStatus());
    }

    @Test
    public void checkOutIsConfirmedBeforeTheEndOfTheDayAndReported() throws Exception {
        // The worker is at work, and the day's planned end is still ahead.
        JsonObject attendance = AppHost.stub.data.getAsJsonObject("detection");
        // The stub is primed before log-in: the worker is already at work and the planned end is
        // 23:59:59, so any check-out during the test comes before the end and asks for
        // confirmation.
        attendance.getAsJsonObject("workState").addProperty("E1001", true);
        attendance.getAsJsonObject("day").addProperty("PlannedEnd", "23:59:59");
        HrMainActivity main = (HrMainActivity) WorkCalendarTest.mainScreen("TOKEN-WORKER-1", null, null);
        int asked = WorkCalendarTest.calls("GET mobile/ac10/attendancedaystatus").size();
        Activity dialog = AppHost.launch(new Intent(main, WorkAddDialogActivity.class).putExtra("WORK_CHECK", true));
        assertTrue(AppHost.waitFor(() -> WorkCalendarTest.calls("GET mobile/ac10/attendancedaystatus").size() > asked, 10000));
        // The working indicator shows only after the day status marks the worker at work; the end
        // button is pressed only after that.
        assertTrue(AppHost.waitFor(() -> dialog.findViewById(R.id.tvWorking).getVisibility() == View.VISIBLE, 5000));
        main.currentLocation = at(37.4980, 127.0277);
        AppHost.waitFor(() -> false, 3500);

        dialog.findViewById(R.id.layoutEndWork).performClick();
        // The end button opens a confirmation dialog instead of reporting at once.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertEquals("퇴근하기", ((TextView) confirm.findViewById(R.id.btnOk)).getText().toString());
        // The confirm button also waits out the 3 s single-tap window.
        AppHost.waitFor(() -> false, 3500);
        confirm.findViewById(R.id.btnOk).performClick();

        assertTrue(AppHost.waitFor(() -> "퇴근하였습니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        StubServer.Call report = WorkCalendarTest.last("POST mobile/ac10/attendancereport");
        assertEquals("D", report.body("TrackingType"));
        assertEquals("A2000", report.body("SerialNo"));
        // A check-out clears both the local work flag and the stub's work state for the worker.
        assertFalse(PreferenceUtils.getWorkStatus());
        assertFalse(attendance.getAsJsonObject("workState").get("E1001").getAsBoolean());
        // The refreshed day shows the check-out time that the server kept.
        TextView end = dialog.findViewById(R.id.tvEndTime);
        // The day is fetched again after the check-out, and the end-time field fills in from the
        // server's answer.
        assertTrue(AppHost.waitFor(() -> end.getText().length() > 0, 10000));
    }
}
