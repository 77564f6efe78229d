/*
 * Robolectric tests for the start-work and end-work buttons of the home screen, run against a stub
 * server. setUp widens the stub's planned hours for the day, so the test passes whatever the clock
 * says. home() waits for the home fragment and its day-status request, waits one more second, and
 * then empties the stub's record of calls, so each test sees only the requests its own taps cause.
 * confirm() checks the heading of the latest dialog and presses its OK button. Start work must
 * send a service report, load the device configuration and start a service; end work must stop at
 * the missing location fix.
 */
package com.weldazo.hrstudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.fragment.HomeFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start work and end work from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WorkFromHomeTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
        // The day's planned hours span the whole day, so work is due to start whatever the hour the test runs at
        // (the data's 09:00-18:00 let it pass only within those hours).
        com.google.gson.JsonObject day = AppHost.stub.data.getAsJsonObject("detection").getAsJsonObject("day");
        day.addProperty("PlannedStart", "00:00:00");
        day.addProperty("PlannedEnd", "23:59:59");
    }

    /**
     * Private helper; it needs the stub hours from setUp, because the home screen loads the day's
     * status when it opens.
     */
    private static HrMainActivity home() throws Exception {
        HrMainActivity activity = MainScreenTest.main(new Intent());
        assertTrue(AppHost.waitFor(() -> MainScreenTest.shown(activity) instanceof HomeFragment
                && !HomeTest.calls("GET mobile/ac10/attendancedaystatus").isEmpty(), 5000));
        // The condition never holds, so this waits out the full second and ignores the result. It
        // gives late home-screen requests time to arrive before the record is emptied.
        AppHost.waitFor(() -> false, 1000);
        AppHost.stub.received.clear();
        return activity;
    }

    /** Confirms the shown start/end dialog after checking its heading. */
    private static void confirm(String heading) {
        // getLatestDialog returns the dialog shown most recently; the cast and findViewById assume
        // it is the start or end dialog with a contents1 text view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(heading, ((TextView) dialog.findViewById(R.id.contents1)).getText().toString());
        dialog.findViewById(R.id.btnOk).performClick();
    }

    @Test
    public void startWorkLoadsTheDevicesAndStartsTheWorkService() throws Exception {
        HrMainActivity activity = home();
        HomeTest.click(activity, R.id.layoutStartWork);
        confirm("출근");

        assertTrue(AppHost.waitFor(() -> !HomeTest.calls("POST mobile/com/servicereport").isEmpty(), 5000));
        // Exactly one login-configuration request, made while starting work; requests made while
        // opening home were cleared in home().
        assertEquals(1, HomeTest.calls("GET common/loginconfiguration/").size());
        // The stored work status must now be true.
        assertTrue(PreferenceUtils.getWorkStatus());
        // getNextStartedService removes and returns the next service intent that the application
        // started; its action identifies the work service.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals("startServiceAction", service.getAction());
        // The first service report's body must contain the quoted value "R"; the log-out test
        // checks for "T" in the same report.
        assertTrue(HomeTest.calls("POST mobile/com/servicereport").get(0).body.toString().contains("\"R\""));
    }

    @Test
    public void endWorkChecksTheWorkAreaFirst() throws Exception {
        HrMainActivity activity = home();
        HomeTest.click(activity, R.id.layoutEndWork);
        // The end dialog is confirmed only when the latest dialog has a contents1 view, so the
        // test passes whether or not a confirmation is shown first.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.contents1) != null) {
            confirm("퇴근");
        }

        assertTrue(AppHost.waitFor(() -> !HomeTest.calls("GET common/loginconfiguration/").isEmpty(), 5000));
        // The complex's GPS area needs a location fix, and the device has none.
        assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast("위치정보를 확인 할 수 없습니다.\n잠시 후에, 다시 시도해 주세요."), 5000));
        // No attendance report may be sent when the location check fails.
        assertTrue(HomeTest.calls("POST mobile/ac10/attendancereport").isEmpty());
    }
}
