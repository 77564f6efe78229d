package com.weldazo.hrstudio.detection;

import static com.weldazo.hrstudio.detection.WorkServiceTest.zoneCalls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.JsonObject;
import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.activity.GPSMapWorkCheckActivity;
import com.weldazo.hrstudio.dialog.GPSWorkCheckDoneDialogActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;
import unnamed.GeoArea;
import unnamed.GeoPoint;
import unnamed.TrackingDevice;

/** The GPS map round check: a fix from the device's location providers in a round (W) zone reports the check point. */
@RunWith(RobolectricTestRunner.class)
public class GpsMapRoundCheckTest {

    ActivityController<GPSMapWorkCheckActivity> controller;
    GPSMapWorkCheckActivity screen;
    int fixes;

    @Before
    public void setUp() throws Exception {
        WorkServiceTest.freshStart(false);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The complex's zones as the app stored them at log-in: a 100 m circle and a square for rounds (W), the whole complex for attendance (A).
        ArrayList<TrackingDevice> zones = new ArrayList<>();
        zones.add(zone(6, "101동 앞", "W", new GeoPoint(100, 37.4990, 127.0290)));
        zones.add(zone(7, "주차장", "W", new GeoPoint(0, 37.4960, 127.0250), new GeoPoint(0, 37.4960, 127.0260),
                new GeoPoint(0, 37.4970, 127.0260), new GeoPoint(0, 37.4970, 127.0250)));
        zones.add(zone(4, "단지 전체", "A", new GeoPoint(2000, 37.4979, 127.0276)));
        PreferenceUtils.setGPSInfoList(zones);
        // The server knows the round zones as devices of the complex.
        for (TrackingDevice round : zones.subList(0, 2)) {
            JsonObject device = new JsonObject();
            device.addProperty("idx", round.getIdx());
            device.addProperty("TrackingName", round.getName());
            device.addProperty("TrackingLocation", round.getLocation());
            device.addProperty("TrackingGroup", "W");
            AppHost.stub.data.getAsJsonObject("devices").getAsJsonArray("GPS-Data").add(device);
        }
        // Opened as the round check dialog opens it (ActivityActionClickListener2).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPSMapWorkCheckActivity.class)
                .putStringArrayListExtra("FILTER_LIST", new ArrayList<>(Arrays.asList("전체")));
        controller = Robolectric.buildActivity(GPSMapWorkCheckActivity.class, intent).setup();
        screen = controller.get();
    }

    static TrackingDevice zone(int idx, String name, String group, GeoPoint... points) {
        ArrayList<GeoArea> areas = new ArrayList<>();
        areas.add(new GeoArea(points.length, points.length == 1 ? "C" : "P", new ArrayList<>(Arrays.asList(points))));
        return new TrackingDevice(idx, name, "한빛아파트", group, "", 0, 0, 0, areas, "Init", "Init", "", "");
    }

    /** The device's location provider reports a fix, as the system delivers it to the screen's listeners. */
    void fix(String provider, double latitude, double longitude) {
        Location location = new Location(provider);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The screen asks for fixes at least 3 ms and 1 m apart.
        fixes++;
        location.setTime(System.currentTimeMillis() + fixes * 1000L);
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos() + fixes * 1000000000L);
        shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aFixInARoundZoneReportsItAndOpensTheDoneDialog() throws Exception {
        // Google's map can't draw here: the map is taken as shown and moved to the fused fix (what onMapReady waits for).
        screen.mapReady = true;
        fix(LocationManager.GPS_PROVIDER, 37.4992, 127.0291);

        assertTrue(AppHost.waitFor(() -> !zoneCalls().isEmpty(), 10000));
        StubServer.Call check = zoneCalls().get(0);
        assertEquals("E1001", check.query("employeeno"));
        assertEquals("101동 앞", check.body("SerialNo"));
        assertEquals("W", check.body("TrackingGroup"));
        assertEquals("37.4992", check.body("Latitude"));
        assertEquals("11", check.body("ContractIdx"));
        Intent done = AppHost.nextStarted(5000);
        assertEquals(GPSWorkCheckDoneDialogActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("101동 앞", done.getStringExtra("NAME"));
        assertEquals(601, done.getIntExtra("IDX", 0));
        assertEquals(Arrays.asList("전체"), done.getStringArrayListExtra("FILTER_LIST"));
    }

    /** Only round zones count (circle by distance, polygon by containment); one report a zone entered; network fixes until GPS reports. */
    @Test
    public void eachRoundZoneEnteredIsReportedOnce() throws Exception {
        // Before the map has its position nothing is checked.
        fix(LocationManager.NETWORK_PROVIDER, 37.4964, 127.0254);
        AppHost.waitFor(() -> false, 500);
        assertEquals(0, zoneCalls().size());

        screen.mapReady = true;
        // A network fix inside the square: reported; the done dialog covers the map and closes again.
        fix(LocationManager.NETWORK_PROVIDER, 37.4965, 127.0255);
        assertTrue(AppHost.waitFor(() -> zoneCalls().size() == 1, 10000));
        assertEquals("주차장", zoneCalls().get(0).body("SerialNo"));
        assertTrue(AppHost.waitFor(() -> screen.skipResume, 5000));
        controller.pause().resume();
        // Still in the same zone: nothing more.
        fix(LocationManager.NETWORK_PROVIDER, 37.4966, 127.0256);
        // Outside the square (by its edge) and 111 m from the circle's centre: in no round zone, though inside the attendance zone.
        fix(LocationManager.GPS_PROVIDER, 37.4975, 127.0255);
        fix(LocationManager.GPS_PROVIDER, 37.5000, 127.0290);
        AppHost.waitFor(() -> false, 500);
        assertEquals(1, zoneCalls().size());
        assertEquals("", screen.lastZoneName);

        // Once GPS has reported, network fixes are left out.
        fix(LocationManager.NETWORK_PROVIDER, 37.4965, 127.0255);
        AppHost.waitFor(() -> false, 500);
        assertEquals(1, zoneCalls().size());

        // 89 m from the circle's centre is inside its 100 m.
        fix(LocationManager.GPS_PROVIDER, 37.4998, 127.0290);
        assertTrue(AppHost.waitFor(() -> zoneCalls().size() == 2, 10000));
        assertEquals("101동 앞", zoneCalls().get(1).body("SerialNo"));

        // While the done dialog is over the map, a zone entered is only noted.
        assertTrue(AppHost.waitFor(() -> screen.skipResume, 5000));
        fix(LocationManager.GPS_PROVIDER, 37.4965, 127.0255);
        AppHost.waitFor(() -> false, 500);
        assertEquals(2, zoneCalls().size());
        assertEquals("주차장", screen.lastZoneName);
    }
}
