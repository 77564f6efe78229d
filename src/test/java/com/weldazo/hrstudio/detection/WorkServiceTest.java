package com.weldazo.hrstudio.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.service.WorkService;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import unnamed.TrackingDevice;

/** Background presence detection: WorkService's loops turn the device's scans into check-in and check-out events. */
@RunWith(RobolectricTestRunner.class)
public class WorkServiceTest {

    static final String CHECK = "POST mobile/ac10/attendancereport";

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
        AppHost.stub.received.clear();
        AppHost.stub.data.getAsJsonObject("detection").add("workState", new JsonObject());
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        WorkService.wifiScanRunning = false;
        WorkService.bleScanRunning = false;
        WorkService.gpsScanRunning = false;
    }

    static void signedIn() {
        PreferenceUtils.setUserToken("TOKEN-WORKER-1");
        PreferenceUtils.setEmployeeNo("E1001");
        PreferenceUtils.setContractIdx("11");
    }

    static List<StubServer.Call> calls(String route) {
        return AppHost.stub.received.getOrDefault(route, new ArrayList<>());
    }

    static ScanResult accessPoint(String bssid) {
        ScanResult result = new ScanResult();
        result.BSSID = bssid;
        result.SSID = "office";
        return result;
    }

    @Test
    public void wifiInRangeChecksInAndLeavingChecksOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<TrackingDevice> wifi = new ArrayList<>();
        wifi.add(new TrackingDevice(1, "관리동 와이파이", "관리동", "A", "001122334455", 0, 1, -70, null, "Init", "Init", "", ""));
        PreferenceUtils.setWifiDeviceList(wifi);
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifiManager).setScanResults(Collections.singletonList(accessPoint("00:11:22:33:44:55")));

        WorkService service = Robolectric.buildService(WorkService.class, new Intent("startServiceAction")).create().get();
        service.onStartCommand(new Intent("startServiceAction"), 0, 1);
        // The system answers each scan with its broadcast.
        Runnable results = () -> app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        assertTrue(AppHost.waitFor(() -> { results.run(); return !calls(CHECK).isEmpty(); }, 20000));
        StubServer.Call in = calls(CHECK).get(0);
        assertEquals("W", in.body("TrackingType"));
        assertEquals("001122334455", in.body("SerialNo"));
        assertEquals("I", in.body("Status"));
        assertEquals("E1001", in.query("employeeno"));
        // The confirmed event is applied: the stored device is in.
        assertTrue(AppHost.waitFor(() -> "I".equals(PreferenceUtils.getWifiDeviceList().get(0).lastStatus), 5000));

        // The access point is gone: the device leaves (L) and the whole group checks out (W-1, O).
        shadowOf(wifiManager).setScanResults(Collections.emptyList());
        assertTrue(AppHost.waitFor(() -> { results.run(); return calls(CHECK).size() >= 3; }, 20000));
        assertEquals("L", calls(CHECK).get(1).body("Status"));
        assertEquals("W-1", calls(CHECK).get(2).body("SerialNo"));
        assertEquals("O", calls(CHECK).get(2).body("Status"));
        assertEquals(false, AppHost.stub.data.getAsJsonObject("detection").getAsJsonObject("workState").get("E1001").getAsBoolean());
    }
}
