/*
 * Robolectric tests that log in through the splash screen and drive the monthly attendance
 * calendar fragment on the main screen, checking what it fetches from the stub server and what
 * rows it shows. The static helpers here are shared with the other work tests. mainIntent stores
 * the log-in preferences, launches the splash and follows the started intents, passing through the
 * complex picker when one opens, until it reaches the main screen's intent. mainScreen adds the
 * page extras to that intent and launches it. The stub records every request by route across
 * tests, so a test counts a route's calls before acting and then waits for the count to grow.
 */
package com.weldazo.hrstudio.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.NewSplashActivity;
import com.weldazo.hrstudio.activity.SelectComplexActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import stubserver.StubServer;

/** The monthly attendance calendar (WorkFragment), opened as a push opens it (MOVE_PAGE AC10 with its date). */
@RunWith(RobolectricTestRunner.class)
public class WorkCalendarTest {

    /**
     * Wraps every test so the fragment's date handling runs in the Seoul zone; before() runs ahead
     * of setUp and after() runs once the test ends, even when it fails.
     */
    @Rule
    public final TestRule korea = inKorea();

    @Before
    public void setUp() throws Exception {
        // Tests still take call counts before acting, because the stub keeps the calls of every
        // earlier test.
        AppHost.boot();
    }

    /** The device in Korea, as the server's times are, for the test's time (the zone is restored after). */
    static TestRule inKorea() {
        return new ExternalResource() {
            // Holds the zone that was in force before the test, so after() can put the same one
            // back.
            private TimeZone zone;

            @Override
            protected void before() {
                zone = TimeZone.getDefault();
                // Only the JVM default zone changes here, so code that reads TimeZone.getDefault()
                // during the test sees Seoul.
                TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
            }

            @Override
            protected void after() {
                // Restores the saved zone so that later tests in the same JVM do not inherit
                // Seoul.
                TimeZone.setDefault(zone);
            }
        };
    }

    /** Logs in through the splash with the stored token, then opens the main screen that the log-in started with the given extras. */
    static Activity mainScreen(String token, String page, String date) throws Exception {
        Intent main = mainIntent(token);
        // A null page leaves the intent without MOVE_PAGE and MOVE_DATE, as the check-in, dialog
        // and NFC tests need; a date is only ever added together with a page.
        if (page != null) {
            main.putExtra("MOVE_PAGE", page).putExtra("MOVE_DATE", date);
        }
        return AppHost.launch(main);
    }

    /** The main screen's intent that the log-in through the splash starts. */
    static Intent mainIntent(String token) throws Exception {
        // These values are written before the splash launches, so the splash reads this corp code
        // and token, with the permission-layout flag off.
        PreferenceUtils.setCorpCode("C001");
        PreferenceUtils.setUserToken(token);
        PreferenceUtils.setPermissionLayout(false);
        Activity splash = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), NewSplashActivity.class));
        // Waits up to 10 s for the next activity the app starts, which is either the complex
        // picker or the main screen.
        Intent main = AppHost.nextStarted(10000);
        // The null check keeps a missing intent from reaching getComponent here; the assertion
        // below still needs a non-null intent.
        if (main != null && SelectComplexActivity.class.getName().equals(main.getComponent().getClassName())) {
            // A manager picks the complex first (the account area's screen): its choice, then its result.
            PreferenceUtils.setContractIdx("11");
            // Contract idx 11 is stored first, then RESULT_OK is delivered to the splash as if the
            // picker had returned, and the splash goes on to start the main screen.
            Shadows.shadowOf(splash).receiveResult(main, Activity.RESULT_OK, new Intent());
            main = AppHost.nextStarted(10000);
        }
        // Both the worker's path and the manager's path must end on HrMainActivity.
        assertEquals(HrMainActivity.class.getName(), main.getComponent().getClassName());
        return main;
    }

    static View frame(Activity activity) {
        // Gives the root view of whichever fragment currently fills the main screen's
        // fragmentFrame container.
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragmentFrame).getView();
    }

    static List<StubServer.Call> calls(String route) {
        // A route that was never called gives an empty list, so the counts taken before a test's
        // first call start at 0.
        return AppHost.stub.received.getOrDefault(route, new ArrayList<>());
    }

    /** The route's latest call (the stub keeps every test's calls). */
    static StubServer.Call last(String route) {
        List<StubServer.Call> all = calls(route);
        // Throws IndexOutOfBoundsException when the route has no calls yet, so callers first wait
        // for at least one.
        return all.get(all.size() - 1);
    }

    static String rows(View work) {
        // Each child of linearLayout is one record row; the result has one line per row, its
        // status title and then its time, each followed by a newline, and it is empty when the day
        // has no rows.
        LinearLayout rows = work.findViewById(R.id.linearLayout);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            text.append(((TextView) rows.getChildAt(i).findViewById(R.id.tvStautsTitle)).getText()).append(' ')
                    .append(((TextView) rows.getChildAt(i).findViewById(R.id.tvStautsTime)).getText()).append('\n');
        }
        return text.toString();
    }

    /** Taps the day of the shown month whose label is the given number, as the user does. */
    static void tapDay(View view, String label) throws InterruptedException {
        View day = findDay(view, label);
        assertTrue("no day " + label, day != null);
        day.performClick();
        // The condition is never true, so this is a plain 300 ms pause that lets the click's work
        // finish before the caller reads the rows.
        AppHost.waitFor(() -> false, 300);
    }

    private static View findDay(View view, String label) {
        // Depth-first search: only CheckedTextView cells that are shown and carry exactly this
        // label match, and the first match in child order wins.
        if (view instanceof CheckedTextView && view.isShown() && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findDay(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void workerSeesOwnMonthAndTheSelectedDay() throws Exception {
        // Counts taken before opening, because the stub also holds the calls of earlier tests.
        int codes = calls("GET common/refattendstatus").size();
        int months = calls("GET mobile/ac10/attendancestatus/").size();
        Activity main = mainScreen("TOKEN-WORKER-1", "AC10", "2026-11-02");
        View work = frame(main);

        // Opening the calendar on a date costs exactly one status-code fetch and two month
        // fetches, and the test waits for both before it looks at the rows.
        assertTrue(AppHost.waitFor(() -> calls("GET common/refattendstatus").size() == codes + 1 && calls("GET mobile/ac10/attendancestatus/").size() == months + 2, 10000));
        // A further 500 ms so the second month response is bound to the view before the rows are
        // read.
        AppHost.waitFor(() -> false, 500);
        // Showing the month selects its first day (a day off): the worker taps the 2nd.
        assertEquals("", rows(work));
        // Tapping the 2nd must not fetch the month again; the call read below is still the last
        // month fetch made while opening.
        tapDay(work, "2");
        StubServer.Call call = last("GET mobile/ac10/attendancestatus/");
        // The worker's own employee number goes in the path, and year and month go in the query.
        assertEquals("mobile/ac10/attendancestatus/E1001", call.path);
        assertEquals("2026", call.query("year"));
        assertEquals("11", call.query("month"));
        assertTrue(rows(work), rows(work).startsWith("출근 11/02 08:55:00\n"));
        assertTrue(rows(work), rows(work).contains("퇴근 11/02 18:05:00\n"));
        // The work-time label shows the stub's day total as whole hours.
        assertEquals("8시간", ((TextView) work.findViewById(R.id.tvWorkTime)).getText().toString());
    }

    @Test
    public void managerPicksAWorkerAndSeesTheirMonth() throws Exception {
        Activity main = mainScreen("TOKEN-MANAGER-1", "AC10", "2026-11-02");
        View work = frame(main);
        Spinner spinner = work.findViewById(R.id.spinnerContract);

        // Two entries are expected: the first one plus the single worker that the stub lists.
        assertTrue(AppHost.waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == 2, 10000));
        assertEquals("시설팀 - 김근무", spinner.getAdapter().getItem(1));
        int months = calls("GET mobile/ac10/attendancestatus/").size();
        // Choosing the worker triggers a new month fetch whose path ends with that worker's
        // number.
        spinner.setSelection(1);
        // Both conditions are needed, because a month fetch made while opening can also raise the
        // count.
        assertTrue(AppHost.waitFor(() -> calls("GET mobile/ac10/attendancestatus/").size() > months && last("GET mobile/ac10/attendancestatus/").path.endsWith("/E1001"), 10000));
        AppHost.waitFor(() -> false, 500);
        tapDay(work, "2");
        assertTrue(rows(work), rows(work).startsWith("출근 11/02 08:55:00\n"));
    }
}
