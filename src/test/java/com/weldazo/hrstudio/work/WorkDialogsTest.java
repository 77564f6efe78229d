/*
 * Robolectric tests for three small dialogs: the route list of checkpoints, the job-group picker
 * that returns its choice to its caller, and the GPS-done dialog with its countdown and its way to
 * the report screen. Each one is launched directly with its extras, waits for its list or text to
 * fill from the stub, and then checks the request the stub recorded or the result the activity
 * set.
 */
package com.weldazo.hrstudio.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.dialog.GPSWorkCheckDoneDialogActivity;
import com.weldazo.hrstudio.dialog.JopgroupListDialogActivity;
import com.weldazo.hrstudio.dialog.WorkSequenceDialogActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The route list, the job-group pick and the GPS-done dialog. */
@RunWith(RobolectricTestRunner.class)
public class WorkDialogsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from a freshly booted host.
        AppHost.boot();
    }

    /**
     * Builds a fresh row view through the adapter with a null convert view, then joins its type,
     * name and location texts with single spaces.
     */
    private static String row(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.tvType)).getText() + " " + ((TextView) row.findViewById(R.id.tvTackingName)).getText()
                + " " + ((TextView) row.findViewById(R.id.tvTackingLocation)).getText();
    }

    @Test
    public void routeListShowsTheComplexCheckpointsInOrder() throws Exception {
        // A log-in comes first so that the contract index 11 is stored; the route list's request
        // path is built from it.
        WorkCalendarTest.mainScreen("TOKEN-WORKER-1", null, null);
        Activity routes = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), WorkSequenceDialogActivity.class));
        ListView list = routes.findViewById(R.id.lvWorkSequence);

        // Two checkpoints are expected, in the order the stub returns them.
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
        StubServer.Call call = WorkCalendarTest.last("GET common/refworkingarea/");
        assertEquals("common/refworkingarea/11", call.path);
        // The tracking group goes in the query, in lower case.
        assertEquals("w", call.query("TrackingGroup"));
        assertEquals("NFC 경비실 태그 경비실", row(list, 0));
        assertEquals("GPS 지하주차장 B1", row(list, 1));
    }

    @Test
    public void pickedJobGroupGoesBackAsNameAndCode() throws Exception {
        PreferenceUtils.setCorpCode("C001");
        // The IDX extra becomes the Aptidx query value, and the stored corp code becomes corpId.
        Activity groups = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), JopgroupListDialogActivity.class).putExtra("IDX", 11));
        ListView list = groups.findViewById(R.id.lvJopgroup);

        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
        StubServer.Call call = WorkCalendarTest.last("GET common/logincheck/contractinfo");
        assertEquals("11", call.query("Aptidx"));
        assertEquals("C001", call.query("corpId"));
        // Clicks position 1, the second group; the picker then finishes with that group's name and
        // code.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        assertTrue(groups.isFinishing());
        // The picked group goes back through the result intent as JOB_NAME and JOB_CODE.
        assertEquals(Activity.RESULT_OK, shadowOf(groups).getResultCode());
        assertEquals("미화", shadowOf(groups).getResultIntent().getStringExtra("JOB_NAME"));
        assertEquals("J30", shadowOf(groups).getResultIntent().getStringExtra("JOB_CODE"));
    }

    @Test
    public void gpsDoneDialogShowsTheZoneAndClosesOrOpensTheReport() throws Exception {
        PreferenceUtils.setUserNameKr("김근무");
        // NAME, DATE and IDX are the extras that the dialog shows and then hands on to the report
        // screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPSWorkCheckDoneDialogActivity.class)
                .putExtra("NAME", "지하주차장").putExtra("DATE", "2026-12-16 10:00").putExtra("IDX", 501);
        Activity done = AppHost.launch(intent);

        assertEquals("GPS 점검 지점 확인 완료", ((TextView) done.findViewById(R.id.tvTagTypeCheckDone)).getText().toString());
        assertEquals("지하주차장", ((TextView) done.findViewById(R.id.tvLocation)).getText().toString());
        // The name line joins the stored user name and the DATE extra with a newline.
        assertEquals("근무자 : 김근무\n2026-12-16 10:00", ((TextView) done.findViewById(R.id.tvNameTime)).getText().toString());
        AppHost.waitFor(() -> false, 3500);
        // After about 3.5 s the button's countdown should be between 5 and 7, a range that allows
        // for timing jitter.
        assertTrue(((TextView) done.findViewById(R.id.btnOk)).getText().toString().matches("확인 \\([5-7]\\)"));
        // The countdown closes the dialog by itself.
        assertTrue(AppHost.waitFor(done::isFinishing, 8000));

        // Launched again with the same intent to test the other way out, the add-content button.
        Activity again = AppHost.launch(intent);
        AppHost.waitFor(() -> false, 3500);
        again.findViewById(R.id.btnInputAddContent).performClick();
        // The report screen receives the location name and the record index from the dialog's
        // extras.
        Intent report = AppHost.nextStarted(1000);
        assertEquals(ReportRegistActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("지하주차장", report.getStringExtra("SELECT_LOCATION"));
        assertEquals(501, report.getIntExtra("IDX", -1));
        // Opening the report also closes the done dialog.
        assertTrue(again.isFinishing());
    }
}
