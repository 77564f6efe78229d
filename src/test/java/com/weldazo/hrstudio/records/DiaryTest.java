/*
 * Robolectric tests for the work-record (diary) screen, run against a stub server: one day's list,
 * the toggle for the user's own records, the location filter, and round checks at an NFC
 * checkpoint started from the diary. setUp resets the records and keeps the date that Records sets
 * up for today, which the first test expects in the StartDate query. roundChecked() adds a
 * checkpoint to the stub and to the stored NFC device list, taps add, launches the check screen it
 * started, delivers a matching tag and waits for the done text. The started check intent is kept
 * in a field, so the tests can return the round's result to the diary for that same request. One
 * test then expects the new record in the list; the other cancels the report and expects the
 * record to be deleted.
 */
package com.weldazo.hrstudio.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.main.NfcTagTest;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import java.util.ArrayList;
import unnamed.TrackingDevice;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** Work records (작업일지): one day's list, the own-only toggle, the location filter. */
@RunWith(RobolectricTestRunner.class)
public class DiaryTest {

    private String today;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        Records.reset();
        today = Records.recordsOnToday();
    }

    /**
     * Each record name is followed by '|', including the last, so an empty list gives "" and three
     * rows give three bars.
     */
    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.append(((TextView) Records.row(list, i).findViewById(R.id.tvRecordName)).getText()).append('|');
        }
        return names.toString();
    }

    @Test
    public void oneDaysWorkRecordsOwnOnlyAndByLocation() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "AR10");
        ListView list = main.findViewById(R.id.lvWorkRecord);
        TextView count = main.findViewById(R.id.tvCountNumber);
        assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 10000));
        // A fixed one-second wait after the first rows appear, so that the count view has settled
        // before it is read.
        AppHost.waitFor(() -> false, 1000);
        assertEquals("3", count.getText().toString());
        // Three records for the day, two of them with the same name.
        assertEquals("지하주차장 점검|지하주차장 점검|101동 순찰|", names(list));
        // The hyphens are removed from the date to match the form of the StartDate query.
        String day = today.replace("-", "");
        assertEquals(day, Records.calls("GET mobile/ar10/workrecordstatus/").get(0).query("StartDate"));

        Spinner filter = main.findViewById(R.id.spinnerFilter);
        // Three filter entries, the first being the show-all label; setSelection(2) picks the
        // third entry.
        assertEquals(3, filter.getAdapter().getCount());
        assertEquals("전체 보기", filter.getAdapter().getItem(0).toString());
        filter.setSelection(2);
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        assertEquals("101동 순찰|", names(list));
        assertEquals("1", count.getText().toString());
        // The location name is sent as URL-safe Base64 of its UTF-8 bytes; decoding it gives back
        // the name.
        assertEquals("101동", new String(Base64.getUrlDecoder().decode(Records.calls("GET mobile/ar10/workrecordstatus/").get(1).query("TrackingName")), StandardCharsets.UTF_8));

        Records.click(main.findViewById(R.id.tvShowMyWork));
        assertTrue(AppHost.waitFor(() -> "2".equals(count.getText().toString()), 10000));
        AppHost.waitFor(() -> false, 1000);
        assertEquals("지하주차장 점검|101동 순찰|", names(list));
        // The third request, made after the own-only tap, carries the user's employee number.
        assertEquals("E1001", Records.calls("GET mobile/ar10/workrecordstatus/").get(2).query("EmployeeNo"));

        // A pull to refresh keeps to the own records.
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_layout);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // A fourth request has to arrive, and it still carries the employee number, so the
        // own-only filter survives a refresh.
        assertTrue(AppHost.waitFor(() -> Records.calls("GET mobile/ar10/workrecordstatus/").size() == 4, 10000));
        assertEquals("E1001", Records.calls("GET mobile/ar10/workrecordstatus/").get(3).query("EmployeeNo"));
    }

    /** The round check's screen as the diary started it (its result goes back to the diary). */
    private Intent check;

    /** The diary's round check at a checkpoint of the complex (its tag 04C0FFEE02, 지하주차장 태그), done: the round's screen. */
    private WorkAroundCheckDialogActivity roundChecked(Activity main) throws Exception {
        JsonObject point = new JsonObject();
        point.addProperty("SerialNo", "04C0FFEE02");
        point.addProperty("TrackingName", "지하주차장 태그");
        point.addProperty("TrackingLocation", "지하주차장");
        AppHost.stub.data.getAsJsonObject("devices").getAsJsonArray("NFC-Data").add(point);
        ArrayList<TrackingDevice> tags = new ArrayList<>();
        // The same serial and names as the stub's checkpoint, stored on the device as its NFC
        // device list.
        tags.add(new TrackingDevice(9, "지하주차장 태그", "지하주차장", "W", "04C0FFEE02", 0, 0, 0, null, "", "", "", ""));
        PreferenceUtils.setNfcDeviceList(tags);
        PreferenceUtils.setWorkStatus(true);
        Records.click(main.findViewById(R.id.btnAddWorkRecord));
        // nextStarted waits up to 5000 ms for the next started intent; it must be the round check
        // screen.
        check = AppHost.nextStarted(5000);
        assertEquals(WorkAroundCheckDialogActivity.class.getName(), check.getComponent().getClassName());
        WorkAroundCheckDialogActivity round = (WorkAroundCheckDialogActivity) AppHost.launch(check);
        // The tag's id bytes are the same as the checkpoint's serial.
        Tag tag = NfcTagTest.tag(0x04, 0xC0, 0xFF, 0xEE, 0x02);
        // The condition never holds, so this is a fixed wait of 1.6 seconds before the tag
        // arrives.
        AppHost.waitFor(() -> false, 1600);
        // The tag is delivered as the system's NFC dispatch would deliver it: an
        // ACTION_TAG_DISCOVERED intent with the tag in EXTRA_TAG.
        round.onNewIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        TextView done = round.findViewById(R.id.tvTagTypeCheckDone);
        assertTrue(AppHost.waitFor(() -> "NFC 점검 지점 확인 완료".equals(done.getText().toString()), 10000));
        return round;
    }

    /** A round checked and closed: the diary, reloaded, lists the check under its checkpoint's name and place. */
    @Test
    public void checkedRoundIsListedUnderItsCheckpoint() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "AR10");
        ListView list = main.findViewById(R.id.lvWorkRecord);
        TextView count = main.findViewById(R.id.tvCountNumber);
        assertTrue(AppHost.waitFor(() -> "3".equals(count.getText().toString()), 10000));
        WorkAroundCheckDialogActivity round = roundChecked(main);
        // OK closes the round. Its result code and intent go back to the diary under the check
        // intent, and the count rises from 3 to 4.
        Records.click(round.findViewById(R.id.btnOk));
        shadowOf(main).receiveResult(check, shadowOf(round).getResultCode(), shadowOf(round).getResultIntent());
        assertTrue(AppHost.waitFor(() -> "4".equals(count.getText().toString()), 10000));
        String shown = "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Newlines inside each row become spaces, so the checkpoint's name and place appear
            // next to each other between spaces.
            shown += Records.texts(Records.row(list, i)).replace('\n', ' ') + "|";
        }
        assertTrue(shown, shown.contains(" 지하주차장 태그 지하주차장 "));
    }

    /** A round checked, then its report left unwritten: the record that the check made is deleted. */
    @Test
    public void abandonedReportDropsTheChecksRecord() throws Exception {
        Activity main = Records.main("TOKEN-WORKER-1", "AR10");
        WorkAroundCheckDialogActivity round = roundChecked(main);

        Records.click(round.findViewById(R.id.btnInputAddContent));
        Intent report = AppHost.nextStarted(5000);
        assertEquals(ReportRegistActivity.class.getName(), report.getComponent().getClassName());
        // IDX is the record that the check created; it must be positive.
        int idx = report.getIntExtra("IDX", -1);
        assertTrue(idx > 0);
        // Cancelling the report finishes the round screen.
        shadowOf(round).receiveResult(report, Activity.RESULT_CANCELED, null);
        assertTrue(round.isFinishing());
        // The record is still in the stub at this point. The trailing comma in the pattern keeps
        // idx 12 from matching inside 123.
        assertTrue(AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("workRecords").toString().contains("\"idx\":" + idx + ","));
        shadowOf(main).receiveResult(check, shadowOf(round).getResultCode(), shadowOf(round).getResultIntent());
        // Only after the round's result reaches the diary does it send a DELETE to a path ending
        // with that idx; the record is then gone from the stub.
        assertTrue(AppHost.waitFor(() -> !Records.calls("DELETE mobile/ar10/workrecordadd/").isEmpty(), 5000));
        assertEquals("mobile/ar10/workrecordadd/" + idx, Records.calls("DELETE mobile/ar10/workrecordadd/").get(0).path);
        assertFalse(AppHost.stub.data.getAsJsonObject("records").getAsJsonObject("workRecords").toString().contains("\"idx\":" + idx + ","));
    }
}
