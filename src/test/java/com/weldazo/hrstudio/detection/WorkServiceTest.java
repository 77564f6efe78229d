/*
 * Runs WorkService under Robolectric against the stub server and checks the attendance reports
 * that its Wi-Fi, beacon and GPS detection posts. It also covers the single service-stop report,
 * how confirmed-event broadcasts are applied or first checked against the server's day, and the
 * offline queue that WorkEventWorker drains in order. Each test starts from freshStart, which
 * reboots the host and empties the stub's record of received calls. tearDown clears WorkService's
 * three static scan-running flags so that no test begins with a loop marked running. The static
 * helpers are shared with the other detection tests, and assertions poll with AppHost.waitFor
 * because the service posts from background executors.
 */
package com.weldazo.hrstudio.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.google.android.gms.tasks.Tasks;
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
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import stubserver.StubServer;
import unnamed.GeoArea;
import unnamed.GeoPoint;
import unnamed.TrackingDevice;
import unnamed.s21;

/** Background presence detection: WorkService's loops turn the device's scans into check-in and check-out events. */
@RunWith(RobolectricTestRunner.class)
public class WorkServiceTest {

    /**
     * The key under which the stub records calls is the method plus the path. employeeno arrives
     * as a query parameter and every other field in the body.
     */
    static final String CHECK = "POST mobile/ac10/attendancereport";

    @Before
    public void setUp() throws Exception {
        freshStart(false);
        // Location permissions are granted only here. Other tests that call freshStart directly
        // run without them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // These flags are static on WorkService, so they outlive the service instance that each
        // test builds.
        WorkService.wifiScanRunning = false;
        WorkService.bleScanRunning = false;
        WorkService.gpsScanRunning = false;
    }

    /** A new process with the area's data as the file has it (each boot loads it afresh), nothing received yet, and a worker (or the manager) signed in. */
    static void freshStart(boolean manager) throws Exception {
        // The stub's recorded calls are cleared after the boot, so anything the boot itself sent
        // is not counted by calls().
        AppHost.boot();
        AppHost.stub.received.clear();
        if (!manager) {
            signedIn();
            return;
        }
        // Unlike signedIn, the manager branch stores no contract index.
        PreferenceUtils.setUserToken("TOKEN-MANAGER-1");
        PreferenceUtils.setEmployeeNo("E2001");
        PreferenceUtils.setPermitCode("M");
    }

    static void signedIn() {
        PreferenceUtils.setUserToken("TOKEN-WORKER-1");
        PreferenceUtils.setEmployeeNo("E1001");
        PreferenceUtils.setContractIdx("11");
    }

    static List<StubServer.Call> calls(String route) {
        // When a route never received a call, a new empty list comes back, so callers can use
        // isEmpty or size without a null check. Adding to that list does not reach the stub.
        return AppHost.stub.received.getOrDefault(route, new ArrayList<>());
    }

    /**
     * Wi-Fi (W), beacon (B) and zone (G) reports all share the CHECK route. Filtering on
     * TrackingType G lets the GPS assertions count only their own posts, whatever the other loops
     * sent.
     */
    static List<StubServer.Call> zoneCalls() {
        List<StubServer.Call> zone = new ArrayList<>();
        for (StubServer.Call call : calls(CHECK)) {
            if ("G".equals(call.body("TrackingType"))) {
                zone.add(call);
            }
        }
        return zone;
    }

    static ScanResult accessPoint(String bssid) {
        // The BSSID carries colons while the stored serial has none. The report checked below
        // carries the colon-free form 001122334455.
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
        // create() alone does not run onStartCommand, so it is called directly with the start
        // action and startId 1.
        service.onStartCommand(new Intent("startServiceAction"), 0, 1);
        // The system answers each scan with its broadcast.
        Runnable results = () -> app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The lambda resends the results broadcast on every poll, so a scan requested after an
        // earlier broadcast still gets an answer, for up to 20 s.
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
        // Three calls are needed: the earlier check-in plus the device's L and the group's O.
        assertTrue(AppHost.waitFor(() -> { results.run(); return calls(CHECK).size() >= 3; }, 20000));
        // Each record goes out on its own executor, so the two may arrive in either order.
        java.util.Map<String, String> out = new java.util.HashMap<>();
        // subList(1, 3) takes the second and third calls, which are the two sent after the
        // check-in.
        for (StubServer.Call call : calls(CHECK).subList(1, 3)) {
            out.put(call.body("SerialNo"), call.body("Status"));
        }
        assertEquals("L", out.get("001122334455"));
        assertEquals("O", out.get("W-1"));
        // The stub keeps a work state for each employee number, and it reads false once the
        // group's check-out has been posted.
        assertEquals(false, AppHost.stub.data.getAsJsonObject("detection").getAsJsonObject("workState").get("E1001").getAsBoolean());
    }

    /** An iBeacon advertisement (major 100, minor 1) with the vendor's battery service data (0x0E16, its fifth byte 0x5A = 90 %). */
    static android.bluetooth.le.ScanResult beacon(BluetoothAdapter adapter, String mac) {
        byte[] record = new byte[44];
        byte[] head = {2, 1, 6, 0x1A, (byte) 0xFF, 0x4C, 0, 2, 0x15};
        System.arraycopy(head, 0, record, 0, head.length);
        record[26] = 100;
        record[28] = 1;
        record[29] = (byte) 0xC5;
        byte[] battery = {0x0E, 0x16, (byte) 0xE1, (byte) 0xFF, 0x5A};
        System.arraycopy(battery, 0, record, 37, battery.length);
        // The byte parser is reached by reflection because ScanRecord exposes no public
        // constructor from raw bytes.
        ScanRecord scanRecord = ReflectionHelpers.callStaticMethod(ScanRecord.class, "parseFromBytes", ClassParameter.from(byte[].class, record));
        // The ScanResult is built with RSSI -60 and timestamp 0, and the device address is given
        // in the colon form, while the report below carries AC233F000001.
        return new android.bluetooth.le.ScanResult(adapter.getRemoteDevice(mac), scanRecord, -60, 0);
    }

    @Test
    public void beaconAndGpsZonesPostTheirEvents() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The permissions, the LE feature and an enabled adapter are set before the service
        // starts, so its BLE loop finds a usable adapter and registers a scan callback.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        ArrayList<TrackingDevice> beacons = new ArrayList<>();
        beacons.add(new TrackingDevice(2, "정문 비콘", "정문", "A", "AC233F000001", 20, 1, -80, null, "Init", "Init", "", ""));
        PreferenceUtils.setBtDeviceList(beacons);
        ArrayList<GeoPoint> centre = new ArrayList<>();
        centre.add(new GeoPoint(200, 37.4979, 127.0276));
        ArrayList<GeoArea> areas = new ArrayList<>();
        areas.add(new GeoArea(1, "C", centre));
        ArrayList<TrackingDevice> zones = new ArrayList<>();
        zones.add(new TrackingDevice(4, "단지 전체", "한빛아파트", "A", "", 0, 300, 0, areas, "Init", "Init", "", ""));
        PreferenceUtils.setGPSInfoList(zones);

        WorkService service = Robolectric.buildService(WorkService.class, new Intent("startServiceAction")).create().get();
        service.onStartCommand(new Intent("startServiceAction"), 0, 1);
        // The BLE loop scans with a filter for the stored beacon; the system delivers the advertisement to its callback.
        android.bluetooth.le.ScanResult seen = beacon(adapter, "AC:23:3F:00:00:01");
        assertTrue(AppHost.waitFor(() -> {
            // The shadow scanner delivers nothing by itself, so each poll hands the advertisement
            // to every registered callback. The value 1 is ScanSettings.CALLBACK_TYPE_ALL_MATCHES.
            for (ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
                callback.onScanResult(1, seen);
            }
            return !calls(CHECK).isEmpty();
        }, 20000));
        StubServer.Call in = calls(CHECK).get(0);
        assertEquals("B", in.body("TrackingType"));
        assertEquals("AC233F000001", in.body("SerialNo"));
        assertEquals("I", in.body("Status"));
        assertEquals("90", in.body("Battery"));
        // Clearing the static flag ends the beacon part before the GPS half; zoneCalls filters by
        // type anyway.
        WorkService.bleScanRunning = false;

        // The GPS loop's fix (Play services' fused location here): inside the zone checks in, outside leaves and checks out.
        Location home = new Location("fused");
        home.setLatitude(37.4980);
        // This fix is 0.0001° from the area's centre in each axis, about 11 m north and 9 m east,
        // or roughly 14 m, which is far inside either the 200 or the 300 given to the zone.
        home.setLongitude(127.0277);
        // The fix goes in as an already completed Task, so no location request is made.
        new s21(service).onComplete(Tasks.forResult(home));
        assertTrue(AppHost.waitFor(() -> "I".equals(PreferenceUtils.getGPSInfoList().get(0).lastStatus), 10000));
        List<StubServer.Call> gps = zoneCalls();
        assertEquals(1, gps.size());
        assertEquals("단지 전체", gps.get(0).body("SerialNo"));
        assertEquals("I", gps.get(0).body("Status"));
        // The fix's 37.4980 is sent as the double's plain string, which drops the trailing zero.
        assertEquals("37.498", gps.get(0).body("Latitude"));
        Location away = new Location("fused");
        away.setLatitude(37.5100);
        // The away fix is 0.0121° north of the centre, about 1.3 km, well beyond 200 or 300.
        away.setLongitude(127.0276);
        new s21(service).onComplete(Tasks.forResult(away));
        // Three zone calls are needed: the check-in, then the leave and the check-out.
        assertTrue(AppHost.waitFor(() -> zoneCalls().size() >= 3, 10000));
        // Each record goes out on its own executor, so the leave and the check-out may arrive in either order.
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("L", "O")),
                new java.util.HashSet<>(java.util.Arrays.asList(zoneCalls().get(1).body("Status"), zoneCalls().get(2).body("Status"))));
    }

    @Test
    public void aFixInTheFirstOfTwoAreasIsInside() throws Exception {
        ArrayList<GeoArea> areas = new ArrayList<>();
        areas.add(new GeoArea(1, "C", new ArrayList<>(Collections.singletonList(new GeoPoint(200, 37.4979, 127.0276)))));
        // The second area is centred on the "away" point of the previous test, about 1.3 km from
        // the fix used here.
        areas.add(new GeoArea(1, "C", new ArrayList<>(Collections.singletonList(new GeoPoint(200, 37.5100, 127.0276)))));
        ArrayList<TrackingDevice> zones = new ArrayList<>();
        zones.add(new TrackingDevice(4, "단지 전체", "한빛아파트", "A", "", 0, 300, 0, areas, "Init", "Init", "", ""));
        PreferenceUtils.setGPSInfoList(zones);
        WorkService service = Robolectric.buildService(WorkService.class, new Intent("startServiceAction")).create().get();
        service.onStartCommand(new Intent("startServiceAction"), 0, 1);

        // The fix lies in the first area only: the zone is in, though the second area misses it.
        Location home = new Location("fused");
        home.setLatitude(37.4980);
        home.setLongitude(127.0277);
        new s21(service).onComplete(Tasks.forResult(home));
        assertTrue(AppHost.waitFor(() -> !zoneCalls().isEmpty(), 10000));
        assertEquals("I", zoneCalls().get(0).body("Status"));
        assertTrue(AppHost.waitFor(() -> "I".equals(PreferenceUtils.getGPSInfoList().get(0).lastStatus), 10000));
        // Exactly one zone call: missing the second area produced no L or O.
        assertEquals(1, zoneCalls().size());
    }

    @Test
    public void theStopActionReportsTheServiceStoppedOnce() throws Exception {
        org.robolectric.android.controller.ServiceController<WorkService> controller =
                Robolectric.buildService(WorkService.class, new Intent("startServiceAction")).create();
        WorkService service = controller.get();
        service.onStartCommand(new Intent("startServiceAction"), 0, 1);
        // A second start command with the stop action and startId 2 is what stops the service.
        service.onStartCommand(new Intent("stopServiceAction"), 0, 2);
        // The service stopped itself, and the system destroys it.
        assertTrue(shadowOf(service).isStoppedBySelf());
        // destroy() runs onDestroy, so the single report asserted below must hold even with both
        // the stop action and destruction having run.
        controller.destroy();

        String report = "POST mobile/com/servicereport";
        assertTrue(AppHost.waitFor(() -> !calls(report).isEmpty(), 5000));
        // This waitFor only serves as a one-second window for a possible second report, so its
        // result is ignored.
        AppHost.waitFor(() -> calls(report).size() > 1, 1000);
        assertEquals(1, calls(report).size());
        // T is the status that report carries for this stop.
        assertEquals("T", calls(report).get(0).body("ServiceStatus"));
    }

    static Intent confirmed(String serial, String dateTime) {
        Intent intent = new Intent("com.weldazo.hrstudio.ACTION_WORK_EVENT_SUCCESS");
        // Setting the package limits the broadcast to the app's own receivers. The group A and a
        // true result match the success that each test stores just before sending.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        intent.putExtra("EXTRA_SERIAL", serial);
        intent.putExtra("EXTRA_GROUP", "A");
        intent.putExtra("EXTRA_RESULT_WORK", true);
        intent.putExtra("EXTRA_DATETIME", dateTime);
        return intent;
    }

    @Test
    public void confirmedEventsAreAppliedAndStaleOnesCheckTheServerDayFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<TrackingDevice> wifi = new ArrayList<>();
        wifi.add(new TrackingDevice(1, "관리동 와이파이", "관리동", "A", "001122334455", 0, 60, -70, null, "Init", "Init", "", ""));
        wifi.add(new TrackingDevice(5, "경비실 와이파이", "경비실", "A", "0011223344AA", 0, 60, -70, null, "Init", "Init", "", ""));
        PreferenceUtils.setWifiDeviceList(wifi);
        // No onStartCommand is called here, so the only input to the service is the broadcasts
        // below.
        Robolectric.buildService(WorkService.class).create();
        // The XXX pattern writes the offset with a colon, for example +09:00, and the same
        // formatter is used for the fresh and the stale event.
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX");

        // As WorkEventWorker stores the last success and broadcasts it: a fresh event is applied at once.
        PreferenceUtils.setLastSuccessEvent("001122334455", "W", "A", "I", "Init", false, "", "", true);
        app.sendBroadcast(confirmed("001122334455", format.format(new java.util.Date())));
        // A condition that is never true makes waitFor a plain 300 ms pause, so the assertion runs
        // after the broadcast has been handled.
        AppHost.waitFor(() -> false, 300);
        assertEquals("I", PreferenceUtils.getWifiDeviceList().get(0).lastStatus);
        assertTrue(calls("GET mobile/ac10/attendancedaystatus").isEmpty());

        // An event ten minutes old asks for today's attendance; the server's planned day is today, so it is not applied.
        PreferenceUtils.setLastSuccessEvent("0011223344AA", "W", "A", "I", "Init", false, "", "", true);
        // 600000 ms is ten minutes, which is the "stale" case.
        app.sendBroadcast(confirmed("0011223344AA", format.format(new java.util.Date(System.currentTimeMillis() - 600000))));
        assertTrue(AppHost.waitFor(() -> !calls("GET mobile/ac10/attendancedaystatus").isEmpty(), 5000));
        assertEquals("E1001", calls("GET mobile/ac10/attendancedaystatus").get(0).query("employeeno"));
        AppHost.waitFor(() -> false, 500);
        // The second device still reads Init, so the stale event was not applied after the day
        // check.
        assertEquals("Init", PreferenceUtils.getWifiDeviceList().get(1).lastStatus);
    }

    @Test
    public void withoutNetworkEventsWaitInTheQueueAndGoOutInOrderWhenItIsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = connectivity.getActiveNetwork();
        // A capabilities object with no INTERNET capability makes the active network count as
        // offline, so the reports below are queued and not posted.
        shadowOf(connectivity).setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance());
        ArrayList<TrackingDevice> wifi = new ArrayList<>();
        wifi.add(new TrackingDevice(1, "관리동 와이파이", "관리동", "A", "001122334455", 0, 60, -70, null, "Init", "Init", "", ""));
        PreferenceUtils.setWifiDeviceList(wifi);
        WorkService service = Robolectric.buildService(WorkService.class).create().get();

        // Two events while offline: arrival, then the device's leave; both are kept in work_event.
        service.reportWifiStatus("001122334455", "A", "I", "Init");
        AppHost.waitFor(() -> false, 1000);
        // The last argument follows the device's chain, Init then I, and the first-second pause
        // between calls keeps the two queued events apart.
        service.reportWifiStatus("001122334455", "A", "L", "I");
        AppHost.waitFor(() -> false, 1000);
        assertTrue(calls(CHECK).isEmpty());

        // Queued for a connected network; it comes back, and WorkManager runs the worker (on its own thread here).
        androidx.work.WorkInfo queued = androidx.work.WorkManager.getInstance(app).getWorkInfosForUniqueWork("WORK_EVENT_SENDER").get().get(0);
        assertEquals(androidx.work.NetworkType.CONNECTED, queued.getConstraints().getRequiredNetworkType());
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(network, online);
        // WorkerParameters is built by hand with a direct executor (Runnable::run) and null
        // services. This is enough for doWork, which runs here without WorkManager's scheduler.
        androidx.work.WorkerParameters parameters = new androidx.work.WorkerParameters(queued.getId(), androidx.work.Data.EMPTY, queued.getTags(),
                new androidx.work.WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null, null);
        androidx.work.ListenableWorker.Result[] result = new androidx.work.ListenableWorker.Result[1];
        // doWork blocks on network calls, so it runs off the test thread. Its result is kept in an
        // array that the lambda can write and waitFor can poll.
        new Thread(() -> result[0] = new com.weldazo.hrstudio.workevent.WorkEventWorker(app, parameters).doWork()).start();
        assertTrue(AppHost.waitFor(() -> result[0] != null, 20000));
        assertEquals(androidx.work.ListenableWorker.Result.success(), result[0]);
        assertEquals(2, calls(CHECK).size());
        assertEquals("I", calls(CHECK).get(0).body("Status"));
        assertEquals("L", calls(CHECK).get(1).body("Status"));
        assertTrue(AppHost.waitFor(() -> !calls("POST common/log").isEmpty(), 5000));
        // After draining, the worker also posts a log whose body includes OFFLINE_QUEUE.
        assertTrue(calls("POST common/log").get(0).body.toString().contains("OFFLINE_QUEUE"));
        // The confirmed arrival reaches the service: the stored device is in.
        assertTrue(AppHost.waitFor(() -> "I".equals(PreferenceUtils.getWifiDeviceList().get(0).lastStatus), 5000));
    }
}
