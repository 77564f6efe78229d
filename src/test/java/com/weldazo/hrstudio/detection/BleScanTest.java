package com.weldazo.hrstudio.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.dialog.DeviceDialogActivity;
import com.weldazo.hrstudio.dialog.ScanDeviceDialogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/** The device form's Bluetooth type scans nearby BLE devices for five seconds; the one picked fills the serial, major and minor. */
@RunWith(RobolectricTestRunner.class)
public class BleScanTest {

    @Before
    public void setUp() throws Exception {
        WorkServiceTest.freshStart(true);
    }

    static ScanResult named(ScanResult result, String name) {
        shadowOf(result.getDevice()).setName(name);
        return result;
    }

    @Test
    public void namedDevicesSeenInTheScanAreListedOnceAndThePickFillsTheForm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // What the radio hears: an iBeacon (major 100, minor 1) advertising twice, a named device without beacon data, one without a name.
        ShadowBluetoothLeScanner radio = shadowOf(adapter.getBluetoothLeScanner());
        ScanResult beacon = named(WorkServiceTest.beacon(adapter, "AC:23:3F:00:00:02"), "MiniBeacon");
        radio.addScanResult(beacon);
        radio.addScanResult(new ScanResult(beacon.getDevice(), beacon.getScanRecord(), -65, 1));
        radio.addScanResult(named(new ScanResult(adapter.getRemoteDevice("11:22:33:44:55:66"), null, -70, 0), "Band"));
        radio.addScanResult(new ScanResult(adapter.getRemoteDevice("11:22:33:44:55:77"), null, -50, 0));
        // A new device of the complex (as the registration screen opens the form); the Bluetooth type starts the scan.
        DeviceDialogActivity form = (DeviceDialogActivity) AppHost.launch(new Intent(app, DeviceDialogActivity.class)
                .putExtra("REQUEST_TYPE", 100).putExtra("DEVICE_INFO_IDX", 11));
        form.typeSpinner.setSelection(1);
        AppHost.waitFor(() -> false, 200);
        ScanDeviceDialogActivity scan = (ScanDeviceDialogActivity) DeviceRegistrationTest.forResult(form);
        assertEquals("B", scan.requestType);

        ListView found = scan.findViewById(R.id.lvScanDevice);

        // After five seconds the scan stops and the list shows.
        assertTrue(AppHost.waitFor(() -> found.getAdapter() != null, 6000));
        assertTrue(radio.getScanCallbacks().isEmpty());
        assertEquals(2, found.getAdapter().getCount());
        // The radio's results come in no fixed order.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("AC233F000002", "112233445566")), new java.util.HashSet<>(scan.deviceAddresses));
        int row = scan.deviceAddresses.indexOf("AC233F000002");
        assertEquals("100", scan.deviceMajors.get(row));
        assertEquals("0", scan.deviceMajors.get(1 - row));
        shadowOf(found).performItemClick(row);
        assertEquals("MiniBeacon", shadowOf(scan).getResultIntent().getStringExtra("NAME"));
        DeviceRegistrationTest.answer(form, scan);
        assertEquals("AC233F000002", form.serialNumEdit.getText().toString());
        assertEquals("100", form.deviceInfo.major);
        assertEquals("1", form.deviceInfo.minor);
    }
}
