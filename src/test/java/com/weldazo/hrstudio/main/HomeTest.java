/*
 * Checks the home screen's attendance line, notice list and to-do list against the stub server. It
 * also holds static helpers that other tests in this package reuse. calls reads requests the stub
 * recorded per route, text and rows read views, tap and click drive lists and guarded buttons, and
 * started finds a launched activity by class. Tests open the main screen through
 * MainScreenTest.main, wait for data, then follow taps into detail screens, launching each
 * recorded intent with AppHost.launch. Assertions cover both what screens show and the query
 * values sent.
 */
package com.weldazo.hrstudio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.NoticeListDetailActivity;
import com.weldazo.hrstudio.activity.NoticeWebViewActivity;
import com.weldazo.hrstudio.activity.TaskActivity;
import com.weldazo.hrstudio.activity.TodoListDetailActivity;
import com.weldazo.hrstudio.dialog.NoticeDetailDialogActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** The home screen: today's attendance, the notices and the to-dos. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
    }

    static List<StubServer.Call> calls(String route) {
        return AppHost.stub.received.getOrDefault(route, new ArrayList<>());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static boolean rows(Activity activity, int id, int count) {
        ListView list = activity.findViewById(id);
        // Used as a waitFor condition: false instead of throwing while the list or adapter does
        // not exist yet, and true only for exactly count rows.
        return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
    }

    /** Lays the list out so that its rows exist, then taps the row. */
    static void tap(Activity activity, int id, int position) {
        ListView list = activity.findViewById(id);
        // measure and layout in a 1080 by 1920 box create the row views; without them getChildAt
        // returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Passing the row's view, position and id as a real tap would, so a listener reading any
        // of them gets matching values.
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
    }

    /** The next started activity of the given class, skipping others (the start-up checks open settings screens). */
    public static Intent started(Class<?> type, long millis) throws InterruptedException {
        // A one-element array lets the lambda store the result, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        AppHost.waitFor(() -> {
            Intent next;
            // Each poll drains the whole queue: a later match overwrites found[0], and
            // non-matching intents are discarded for any later caller.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                // Intents without a component, such as implicit ones, are skipped.
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                }
            }
            return found[0] != null;
        }, millis);
        // Fails with the class's simple name when nothing matched within millis.
        assertNotNull(type.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    /** Clicks a view whose listener takes one click in 3 s of app time (OnSingleClickListener). */
    static void click(Activity activity, int id) {
        // Advances the main looper 3.1 s, just past the 3 s window, so the click is never taken as
        // a repeat; tasks posted in that time run too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        activity.findViewById(id).performClick();
    }

    @Test
    public void homeShowsTodaysAttendance() throws Exception {
        HrMainActivity activity = MainScreenTest.main(new Intent());

        assertTrue(AppHost.waitFor(() -> text(activity, R.id.tvWorkStatusTime).length() > 0, 5000));
        assertEquals("09:00 ~ 18:00", text(activity, R.id.tvWorkStatusTime));
        LocalDate today = LocalDate.now();
        // The date label starts with year, month and day, month and day zero-padded to two digits,
        // in Korean form.
        assertTrue(text(activity, R.id.tvDate).startsWith(String.format("%d년 %02d월 %02d일", today.getYear(), today.getMonthValue(), today.getDayOfMonth())));
        StubServer.Call call = calls("GET mobile/ac10/attendancedaystatus").get(0);
        assertEquals("E1001", call.query("employeeno"));
        // Month is sent unpadded: String.valueOf gives "3", not "03", for March.
        assertEquals(String.valueOf(today.getMonthValue()), call.query("Month"));
    }

    @Test
    public void readsNoticesFromHomeAndTheFullList() throws Exception {
        HrMainActivity activity = MainScreenTest.main(new Intent());
        assertTrue(AppHost.waitFor(() -> rows(activity, R.id.lvNoticeList, 3), 5000));
        // The home list asks for 10 notices a page; the full list below asks for 30.
        assertEquals("10", calls("GET mobile/da10/boardlist/1").get(0).query("ItemPerPage"));

        // A home row opens the notice's page with the server's reply.
        tap(activity, R.id.lvNoticeList, 0);
        Intent page = started(NoticeWebViewActivity.class, 5000);
        // The page's url carries the tapped notice's title from the stub.
        assertTrue(page.getStringExtra("url").contains("12월 소방 점검 안내"));

        // "더보기": the full list, and a row's detail.
        click(activity, R.id.noticeViewMoreText);
        Intent more = started(NoticeListDetailActivity.class, 3000);
        Activity list = AppHost.launch(more);
        assertTrue(AppHost.waitFor(() -> rows(list, R.id.lvNoticeList, 3), 5000));
        // get(1) is the second board request, made by the full list.
        assertEquals("30", calls("GET mobile/da10/boardlist/1").get(1).query("ItemPerPage"));
        tap(list, R.id.lvNoticeList, 1);
        Intent detail = started(NoticeDetailDialogActivity.class, 3000);
        // The second row's notice index travels as an int extra; -1 would mean it was missing.
        assertEquals(30, detail.getIntExtra("SELECT_NOTICE_IDX", -1));
        Activity dialog = AppHost.launch(detail);
        assertTrue(AppHost.waitFor(() -> text(dialog, R.id.tvNoticeTitle).length() > 0, 5000));
        assertEquals("겨울철 동파 예방", text(dialog, R.id.tvNoticeTitle));
        assertEquals("동파 예방을 위해 보일러를 외출 모드로 두세요.", text(dialog, R.id.tvContents));
    }

    @Test
    public void opensAToDoAndChecksOneDone() throws Exception {
        // A manager's home and list also read each to-do's FunctionOffset ("key=value?..."); the first one's is a bare "?".
        AppHost.stub.data.getAsJsonObject("main").getAsJsonArray("todos").get(0).getAsJsonObject().addProperty("FunctionOffset", "?");
        // Set before the screen opens so it starts already as a manager.
        PreferenceUtils.setPermitCode("M");
        HrMainActivity activity = MainScreenTest.main(new Intent());
        assertTrue(AppHost.waitFor(() -> rows(activity, R.id.lvTodoList, 2), 5000));

        // A home row opens the to-do's target with its FunctionOffset and Data.
        tap(activity, R.id.lvTodoList, 1);
        Intent task = started(TaskActivity.class, 5000);
        assertEquals("AR10", task.getStringExtra("url"));
        // The tap's request is the second to this route, after the home list's load, and carries
        // the row's idx 200.
        assertEquals("200", calls("GET mobile/da10/todolist").get(1).query("idx"));

        click(activity, R.id.todoViewMoreText);
        Intent more = started(TodoListDetailActivity.class, 3000);
        Activity list = AppHost.launch(more);
        assertTrue(AppHost.waitFor(() -> rows(list, R.id.lvTodo, 2), 5000));
        ListView todos = list.findViewById(R.id.lvTodo);
        // Lays the list out so row 0's check box exists to be clicked.
        todos.measure(0, 0);
        todos.layout(0, 0, 1080, 1920);
        ((CheckBox) todos.getChildAt(0).findViewById(R.id.cbDone)).performClick();
        assertTrue(AppHost.waitFor(() -> !calls("PUT mobile/da10/todolist").isEmpty(), 5000));
        // Checking row 0 sends its idx 201 as the PUT's query.
        assertEquals("201", calls("PUT mobile/da10/todolist").get(0).query("idx"));
        // The list is loaded again after the check.
        assertTrue(AppHost.waitFor(() -> calls("GET mobile/da10/todolist").size() >= 4, 5000));
    }
}
