package com.weldazo.hrstudio.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.dialog.APTComplexListDialogActivity;
import com.weldazo.hrstudio.dialog.DeviceDialogActivity;
import com.weldazo.hrstudio.dialog.ScanDeviceDialogActivity;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubserver.StubServer;

/** The admin's tracking devices: pick the complex, list its devices, register one found by a Wi-Fi scan. */
@RunWith(RobolectricTestRunner.class)
public class DeviceRegistrationTest {

    @Before
    public void setUp() throws Exception {
        WorkServiceTest.freshStart(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /** Runs the screen that the activity started for a result, lets the test work it, and hands its result back. */
    static Activity forResult(Activity caller) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        return AppHost.launch(started.intent);
    }

    /** A tap as a person makes it: the app's buttons ignore taps within 3 s of the last (app time from the start). */
    static void tap(android.view.View view) {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        view.performClick();
    }

    static void answer(Activity caller, Activity dialog) {
        Intent original = dialog.getIntent();
        shadowOf(caller).receiveResult(original, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
    }

    /** The complex: searched by name in the list dialog, the row under the header picked; its devices are listed. */
    static TextView pickComplex(RegistDeviceActivity screen) throws Exception {
        tap(screen.findViewById(R.id.btnSearch));
        APTComplexListDialogActivity complexes = (APTComplexListDialogActivity) forResult(screen);
        // The first page (the header and both complexes) loads as the dialog opens; the search starts after it.
        assertTrue(AppHost.waitFor(() -> complexes.items.size() == 3, 5000));
        ((EditText) complexes.findViewById(R.id.etComplexSearch)).setText("한빛");
        ListView rows = complexes.findViewById(R.id.lvComplex);
        assertTrue(AppHost.waitFor(() -> complexes.items.size() == 2, 5000));
        shadowOf(rows).performItemClick(1);
        assertEquals(11, shadowOf(complexes).getResultIntent().getIntExtra("APT_IDX", 0));
        answer(screen, complexes);
        TextView count = screen.findViewById(R.id.tvCount);
        assertTrue(AppHost.waitFor(() -> "2 개".equals(count.getText().toString()), 5000));
        return count;
    }

    @Test
    public void registerAWifiDeviceFoundByScanInThePickedComplex() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        RegistDeviceActivity screen = (RegistDeviceActivity) AppHost.launch(new Intent(app, RegistDeviceActivity.class));

        TextView count = pickComplex(screen);
        assertEquals("한빛아파트", ((TextView) screen.findViewById(R.id.tvAptComplexName)).getText().toString());

        // New device: the Wi-Fi type opens the scan of nearby access points, whose choice fills the serial.
        tap(screen.findViewById(R.id.btnNewRegist));
        DeviceDialogActivity form = (DeviceDialogActivity) forResult(screen);
        form.typeSpinner.setSelection(3);
        AppHost.waitFor(() -> false, 200);
        // The device's last Wi-Fi scan saw one access point.
        org.robolectric.android.controller.ActivityController<ScanDeviceDialogActivity> scanning =
                Robolectric.buildActivity(ScanDeviceDialogActivity.class, shadowOf(form).getNextStartedActivityForResult().intent);
        WifiManager wifi = (WifiManager) scanning.get().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Collections.singletonList(WorkServiceTest.accessPoint("aa:bb:cc:00:11:22")));
        ScanDeviceDialogActivity scan = scanning.setup().get();
        assertEquals("W", scan.getIntent().getStringExtra("REQUEST_TYPE"));
        ListView found = scan.findViewById(R.id.lvScanDevice);
        assertEquals(1, found.getAdapter().getCount());
        shadowOf(found).performItemClick(0);
        answer(form, scan);
        assertEquals("AABBCC001122", form.serialNumEdit.getText().toString());
        form.deviceNameEdit.setText("경비실 와이파이");
        form.locationEdit.setText("경비실");
        tap(form.findViewById(R.id.btnOk));
        assertTrue(AppHost.waitFor(() -> form.isFinishing(), 5000));
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        StubServer.Call sent = WorkServiceTest.calls("POST mobile/sa20/workingdevice/").get(0);
        assertEquals("W", sent.body("TrackingType"));
        assertEquals("AABBCC001122", sent.body("SerialNo"));
        assertEquals("경비실 와이파이", sent.body("TrackingName"));
        answer(screen, form);
        assertTrue(AppHost.waitFor(() -> "3 개".equals(count.getText().toString()), 5000));
    }

    @Test
    public void modifyTheSelectedDevice() throws Exception {
        RegistDeviceActivity screen = (RegistDeviceActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), RegistDeviceActivity.class));
        TextView count = pickComplex(screen);
        // Modify without a selection is refused; with the beacon's row selected its form opens filled.
        tap(screen.findViewById(R.id.btnModify));
        assertEquals("기기를 선택해 주세요.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        shadowOf((ListView) screen.findViewById(R.id.lvDevice)).performItemClick(2);
        tap(screen.findViewById(R.id.btnModify));
        DeviceDialogActivity form = (DeviceDialogActivity) forResult(screen);
        assertEquals("AC233F000001", form.serialNumEdit.getText().toString());
        form.deviceNameEdit.setText("정문 비콘 2");
        tap(form.findViewById(R.id.btnOk));
        assertTrue(AppHost.waitFor(() -> form.isFinishing(), 5000));
        StubServer.Call sent = WorkServiceTest.calls("PUT mobile/sa20/workingdevice/").get(0);
        assertEquals("102", sent.lastSegment());
        assertEquals("정문 비콘 2", sent.body("TrackingName"));
        assertEquals("B", sent.body("TrackingType"));
        assertEquals("100", sent.body("Major"));
        answer(screen, form);
        assertTrue(AppHost.waitFor(() -> WorkServiceTest.calls("GET mobile/sa20/workingdevice/").size() >= 2, 5000));
        AppHost.waitFor(() -> false, 300);
        assertEquals("정문 비콘 2", screen.deviceList.get(1).name);
    }
}
