package com.weldazo.hrstudio.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.HrMainActivity;
import com.weldazo.hrstudio.activity.ReportRegistActivity;
import com.weldazo.hrstudio.dialog.WorkAddDialogActivity;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.dialog.WorkCheckDialogActivity;
import com.weldazo.hrstudio.main.NfcTagTest;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.StubServer;
import unnamed.TrackingDevice;

/**
 * A round's NFC checkpoint: the tag read while working is reported, then confirmed (WorkCheckDialogActivity), or read in the round check
 * (WorkAroundCheckDialogActivity); a tag that the device register wrote, tapped, opens the check-in dialog (WorkAddDialogActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class WorkNfcTest {

    private static final String TAG = "04C0FFEE01";
    private JsonObject checkpoint;

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        checkpoint = new JsonObject();
        checkpoint.addProperty("idx", 9);
        checkpoint.addProperty("TrackingName", "지하주차장 태그");
        checkpoint.addProperty("TrackingLocation", "지하주차장");
        checkpoint.addProperty("TrackingGroup", "W");
        checkpoint.addProperty("SerialNo", TAG);
        checkpoint.addProperty("BatteryAlarm", 0);
        checkpoint.addProperty("Period", 0);
        checkpoint.addProperty("Range", 0);
        AppHost.stub.data.getAsJsonObject("devices").getAsJsonArray("NFC-Data").add(checkpoint);
    }

    @Test
    public void checkpointTagWhileWorkingIsReportedAndConfirmed() throws Exception {
        Intent main = WorkCalendarTest.mainIntent("TOKEN-WORKER-1");
        // The complex's tags as the last device-list fetch stored them, and the worker at work.
        ArrayList<TrackingDevice> tags = new ArrayList<>();
        tags.add(new TrackingDevice(9, "지하주차장 태그", "지하주차장", "W", TAG, 0, 0, 0, null, "", "", "", ""));
        PreferenceUtils.setNfcDeviceList(tags);
        PreferenceUtils.setWorkStatus(true);
        AppHost.stub.data.getAsJsonObject("detection").getAsJsonObject("workState").addProperty("E1001", true);
        AppHost.launch(main.putExtra("SERIAL", TAG));

        Intent next = AppHost.nextStarted(10000);
        assertEquals(WorkCheckDialogActivity.class.getName(), next.getComponent().getClassName());
        StubServer.Call report = WorkCalendarTest.last("POST mobile/ac10/attendancereport");
        assertEquals("N", report.body("TrackingType"));
        assertEquals(TAG, report.body("SerialNo"));
        assertEquals("W", report.body("TrackingGroup"));
        assertEquals(TAG, next.getStringExtra("NFC_SERIAL"));
        assertTrue(next.getIntExtra("IDX", -1) >= 500);

        Activity check = AppHost.launch(next);
        assertEquals("NFC 점검 지점 확인 완료", ((TextView) check.findViewById(R.id.tvTagTypeCheckDone)).getText().toString());
        assertEquals("지하주차장", ((TextView) check.findViewById(R.id.tvLocation)).getText().toString());
        assertTrue(((TextView) check.findViewById(R.id.tvNameTime)).getText().toString().startsWith("근무자 : 김근무\n"));
        // Read again while the check is open (reader mode, on the NFC service's binder thread): reported again, the check stays.
        int reported = WorkCalendarTest.calls("POST mobile/ac10/attendancereport").size();
        NfcTagTest.readInReaderMode((WorkCheckDialogActivity) check, NfcTagTest.tag(0x04, 0xC0, 0xFF, 0xEE, 0x01));
        assertTrue(AppHost.waitFor(() -> WorkCalendarTest.calls("POST mobile/ac10/attendancereport").size() == reported + 1, 10000));
        assertFalse(check.isFinishing());

        // 내용 추가: the places of the complex's records of today (the check's own among them), then the report's screen.
        AppHost.waitFor(() -> false, 3500);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        check.findViewById(R.id.btnInputAddContent).performClick();
        Intent registration = AppHost.nextStarted(10000);
        assertEquals(ReportRegistActivity.class.getName(), registration.getComponent().getClassName());
        assertTrue(registration.getStringArrayListExtra("FILTER_LIST").contains("지하주차장"));
        assertEquals("mobile/ar10/workrecordlocationlist/11", WorkCalendarTest.last("GET mobile/ar10/workrecordlocationlist/").path);
    }

    @Test
    public void registeredTagOpensTheCheckInDialogWhereItsReadIsReported() throws Exception {
        WorkCalendarTest.mainScreen("TOKEN-WORKER-1", null, null);
        ArrayList<TrackingDevice> tags = new ArrayList<>();
        tags.add(new TrackingDevice(3, "경비실 태그", "경비실", "A", "04A1B2C3D4E5F6", 0, 0, 0, null, "", "", "", ""));
        PreferenceUtils.setNfcDeviceList(tags);
        PreferenceUtils.setWorkStatus(true);
        AppHost.stub.data.getAsJsonObject("detection").getAsJsonObject("workState").addProperty("E1001", true);

        // The NFC service hands the tag with the URI that the device register wrote to the activity that takes it.
        Tag tag = NfcTagTest.tag(0x04, 0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6);
        Intent dispatched = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, Uri.parse("mmistudio://")).putExtra(NfcAdapter.EXTRA_TAG, tag);
        ResolveInfo taker = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(dispatched, 0);
        assertNotNull(taker);
        Activity dialog = AppHost.launch(dispatched.setClassName(taker.activityInfo.packageName, taker.activityInfo.name));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.layoutWorkStatus).getVisibility());

        // Read again while the dialog is open (reader mode): the attendance tag ends the day.
        ((WorkAddDialogActivity) dialog).onTagDiscovered(tag);
        assertTrue(AppHost.waitFor(() -> "퇴근하였습니다.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        StubServer.Call report = WorkCalendarTest.last("POST mobile/ac10/attendancereport");
        assertEquals("N 04A1B2C3D4E5F6 A", report.body("TrackingType") + " " + report.body("SerialNo") + " " + report.body("TrackingGroup"));
        assertFalse(PreferenceUtils.getWorkStatus());
    }

    @Test
    public void tagWhileNotWorkingOpensTheCheckInDialogWhereItsReadStartsWork() throws Exception {
        WorkCalendarTest.mainIntent("TOKEN-WORKER-1");
        // The main screen isn't open: the dialog has no location of its own.
        HrMainActivity.context = null;
        PreferenceUtils.setWorkStatus(false);
        AppHost.stub.received.clear();
        Tag tag = NfcTagTest.tag(0x04, 0xA1, 0xB2, 0xC3, 0xD4, 0xE5, 0xF6);
        WorkAddDialogActivity dialog = (WorkAddDialogActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), WorkAddDialogActivity.class)
                .setAction(NfcAdapter.ACTION_NDEF_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        // The complex's devices load, then the tag shows the panel; nothing is reported yet.
        assertTrue(AppHost.waitFor(() -> dialog.findViewById(R.id.layoutWorkStatus).getVisibility() == View.VISIBLE, 10000));
        assertTrue(WorkCalendarTest.calls("POST mobile/ac10/attendancereport").isEmpty());

        // 출근 loads the devices again (kept once each), then asks for a location that isn't there.
        AppHost.waitFor(() -> false, 3100);
        dialog.findViewById(R.id.layoutStartWork).performClick();
        assertTrue(AppHost.waitFor(() -> "위치정보를 확인 할 수 없습니다.\n잠시 후에, 다시 시도해 주세요.".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals(AppHost.stub.data.getAsJsonObject("devices").getAsJsonArray("NFC-Data").size(), PreferenceUtils.getNfcDeviceList().size());

        // Read in reader mode (on the NFC service's binder thread): the round's checkpoint tag is refused before work
        // starts, then the attendance tag starts the day.
        NfcTagTest.readInReaderMode(dialog, NfcTagTest.tag(0x04, 0xC0, 0xFF, 0xEE, 0x01));
        assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "출근 후 태그가 가능합니다.".equals(Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 2000));
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        NfcTagTest.readInReaderMode(dialog, tag);
        assertTrue(AppHost.waitFor(() -> ShadowToast.showedToast("근무를 시작합니다."), 10000));
        StubServer.Call report = WorkCalendarTest.last("POST mobile/ac10/attendancereport");
        assertEquals("N 04A1B2C3D4E5F6 A", report.body("TrackingType") + " " + report.body("SerialNo") + " " + report.body("TrackingGroup"));
    }

    @Test
    public void roundCheckReportsTheTaggedCheckpoint() throws Exception {
        WorkCalendarTest.mainScreen("TOKEN-WORKER-1", null, null);
        ArrayList<TrackingDevice> tags = new ArrayList<>();
        tags.add(new TrackingDevice(9, "지하주차장 태그", "지하주차장", "W", TAG, 0, 0, 0, null, "", "", "", ""));
        PreferenceUtils.setNfcDeviceList(tags);
        PreferenceUtils.setWorkStatus(true);
        ArrayList<String> filters = new ArrayList<>();
        filters.add("전체");
        Activity round = AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), WorkAroundCheckDialogActivity.class)
                .putStringArrayListExtra("FILTER_LIST", filters));
        // No Wi-Fi, beacon or GPS point of the round is stored: those buttons are greyed out.
        assertFalse(round.findViewById(R.id.btnWifi).isClickable());

        // The tag comes by the foreground dispatch that the dialog set up.
        Tag tag = ReflectionHelpers.callStaticMethod(Tag.class, "createMockTag",
                ReflectionHelpers.ClassParameter.from(byte[].class, new byte[] {0x04, (byte) 0xC0, (byte) 0xFF, (byte) 0xEE, 0x01}),
                ReflectionHelpers.ClassParameter.from(int[].class, new int[] {1}),
                ReflectionHelpers.ClassParameter.from(Bundle[].class, new Bundle[] {new Bundle()}),
                ReflectionHelpers.ClassParameter.from(long.class, 0L));
        AppHost.waitFor(() -> false, 1600);
        ((WorkAroundCheckDialogActivity) round).onNewIntent(new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag));
        TextView done = round.findViewById(R.id.tvTagTypeCheckDone);
        assertTrue(AppHost.waitFor(() -> "NFC 점검 지점 확인 완료".equals(done.getText().toString()), 10000));
        StubServer.Call report = WorkCalendarTest.last("POST mobile/ac10/attendancereport");
        assertEquals("N", report.body("TrackingType"));
        assertEquals(TAG, report.body("SerialNo"));
        assertEquals("W", report.body("TrackingGroup"));
        assertEquals("지하주차장", ((TextView) round.findViewById(R.id.tvLocation)).getText().toString());
        assertTrue(((TextView) round.findViewById(R.id.tvNameTime)).getText().toString().startsWith("근무자 : 김근무\n"));

        AppHost.waitFor(() -> false, 3500);
        round.findViewById(R.id.btnOk).performClick();
        assertTrue(round.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(round).getResultCode());
    }
}
