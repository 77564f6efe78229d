/*
 * Robolectric checks of three rule sets: where a check-in may happen, when work may be finished,
 * and how dates and minute totals are written. For the area rules, each check stores the given
 * zones in preferences and runs ScanAreaMyLocationGPS.checkLastLocation on a fixed location. The
 * test then reads the one range callback it gets back. The other tests call the static helpers in
 * DateUtil and TimeUtils directly. setUp boots AppHost before every test.
 */
package com.weldazo.hrstudio.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.weldazo.hrstudio.AppHost;
import com.weldazo.hrstudio.Tacking.ScanAreaMyLocationGPS;
import com.weldazo.hrstudio.utils.DateUtil;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GeoArea;
import unnamed.GeoPoint;
import unnamed.TrackingDevice;

/** The rules the attendance jobs rest on: the work-area check, the finish-time window and the date arithmetic. */
@RunWith(RobolectricTestRunner.class)
public class WorkRulesTest {

    @Before
    public void setUp() throws Exception {
        AppHost.boot();
    }

    private static TrackingDevice zone(String group, GeoPoint... points) {
        ArrayList<GeoArea> areas = new ArrayList<>();
        // A single point becomes a "C" area and two or more points become a "P" area, with the
        // point count as the first argument.
        areas.add(new GeoArea(points.length, points.length == 1 ? "C" : "P", new ArrayList<>(Arrays.asList(points))));
        // The fourth argument is the group that the tests vary ("A" or "W"); the fixed name "단지"
        // is what check() reports back.
        return new TrackingDevice(4, "단지", "한빛아파트", group, "", 0, 0, 0, areas, "", "", "", "");
    }

    /** Checks the location against the stored zones as the check-in dialog does; returns "inRange name". */
    private static String check(double latitude, double longitude, TrackingDevice... zones) {
        // This replaces the whole stored zone list, so zones from an earlier check in the same
        // test do not carry over.
        PreferenceUtils.setGPSInfoList(new ArrayList<>(Arrays.asList(zones)));
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        List<String> results = new ArrayList<>();
        ScanAreaMyLocationGPS scan = new ScanAreaMyLocationGPS();
        // Only the dialog-style callback records a result, as "inRange name"; the service-check
        // callback is left empty and is not counted.
        scan.rangeListener = new ScanAreaMyLocationGPS.OncheckRangeStatusListener() {
            @Override
            public void OncheckRangeStatusListener(String lat, String lon, String alt, String type, boolean inRange, String previousStatus, boolean changed, String name) {
                results.add(inRange + " " + name);
            }

            @Override
            public void OncheckRangeStatusServiceCheckListener(String lat, String lon, String alt, String type, boolean inRange, String previousStatus, boolean changed, String name, TrackingDevice gpsInfo) {
            }
        };
        scan.checkLastLocation(null, location);
        // Each location check must produce exactly one dialog callback; none, or more than one,
        // fails here.
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void workAreaIsACircleOrAPolygonOfAttendanceZones() {
        GeoPoint centre = new GeoPoint(200, 37.4979, 127.0276);
        // About 111 m north of the centre is inside 200 m; about 333 m is outside.
        assertEquals("true 단지", check(37.4989, 127.0276, zone("A", centre)));
        // 0.003° of latitude is roughly 3 × 111 m = 333 m, which is outside the 200 m circle.
        assertEquals("false 단지", check(37.5009, 127.0276, zone("A", centre)));
        TrackingDevice square = zone("A", new GeoPoint(0, 37.49, 127.02), new GeoPoint(0, 37.49, 127.03),
                new GeoPoint(0, 37.50, 127.03), new GeoPoint(0, 37.50, 127.02));
        // 37.495, 127.025 is the square's centre; 37.505 is 0.005° north of its 37.50 edge.
        assertEquals("true 단지", check(37.495, 127.025, square));
        assertEquals("false 단지", check(37.505, 127.025, square));
        // A round (W) zone never admits a check-in.
        assertEquals("false 단지", check(37.4979, 127.0276, zone("W", centre)));
        // With a W zone and an A zone at the same centre, the A zone admits the check-in; both
        // zones report the same name.
        assertEquals("true 단지", check(37.4979, 127.0276, zone("W", centre), zone("A", centre)));
    }

    @Test
    public void finishingIsAllowedFromThePlannedEndOrOnALaterDay() {
        // The Z pattern writes the offset as, for example, +0900, the same shape as the server
        // timestamps used in the date test below.
        SimpleDateFormat server = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        long now = System.currentTimeMillis();
        String today = server.format(new Date(now));
        // 86,400,000 ms is 24 hours, so this start always falls on the previous calendar day.
        String yesterday = server.format(new Date(now - 86_400_000L));
        // The start is yesterday and the planned end is an hour away, yet finishing is allowed
        // because the day has changed.
        assertTrue(DateUtil.isTimeToFinishWork(yesterday, server.format(new Date(now + 3_600_000L))));
        // The start is the same day and the end is an hour ahead, so finishing is not yet allowed.
        assertFalse(DateUtil.isTimeToFinishWork(today, server.format(new Date(now + 3_600_000L))));
        assertTrue(DateUtil.isTimeToFinishWork(today, server.format(new Date(now - 60_000L))));
        // Empty timestamps give false.
        assertFalse(DateUtil.isTimeToFinishWork("", ""));
    }

    @Test
    public void datesAndMinutesAreWrittenAsTheCalendarShowsThem() {
        // Single-digit months and days are padded to two digits.
        assertEquals("2026-01-05", DateUtil.formatToWorkDate("2026", "1", "5"));
        assertEquals("2026-11-12", DateUtil.formatToWorkDate("2026", "11", "12"));
        assertTrue(DateUtil.compareDateisAfter("2026-11-02", "2026-11-03"));
        // A timestamp on the same day, 2026-11-03T08:00, is not counted as after the plain date
        // 2026-11-03.
        assertFalse(DateUtil.compareDateisAfter("2026-11-03", "2026-11-03T08:00:00+0900"));
        assertEquals("", DateUtil.changeDateToWorkDateFromServer(""));
        // 125 minutes is 2 hours and 5 minutes; for 480, whole hours drop the minutes part, and
        // zero gives "00" rather than "0분".
        assertEquals("2시간 5분", TimeUtils.getHourMinFromMin(125));
        assertEquals("45분", TimeUtils.getHourMinFromMin(45));
        assertEquals("8시간", TimeUtils.getHourMinFromMin(480));
        assertEquals("00", TimeUtils.getHourMinFromMin(0));
    }
}
