/*
 * Location callback of the round-check dialog. OncheckRangeStatusListener parses the coordinate
 * text, then walks the saved GPS device list and each device's areas, testing the point against a
 * radius circle or a polygon; the first hit starts the check and returns. Coordinates that do not
 * parse and a point outside every zone each end in a toast, and the service variant of the
 * callback does nothing.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.weldazo.hrstudio.Tacking.ScanAreaMyLocationGPS;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.utils.PreferenceUtils;
import com.weldazo.hrstudio.utils.TextCheckUtils;

import java.util.ArrayList;

/**
 * Direct round check by the current position: receives the coordinates as text and starts a "G"
 * check for the first round-check GPS zone (group "W") that contains them.
 */
public final class WorkAroundRangeListener implements ScanAreaMyLocationGPS.OncheckRangeStatusListener {
    public final WorkAroundCheckDialogActivity activity;

    public WorkAroundRangeListener(WorkAroundCheckDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void OncheckRangeStatusListener(String latitude, String longitude, String altitude, String type, boolean inRange, String previousStatus, boolean changed, String name) {
        Location location = new Location("gps");
        // Only latitude and longitude are parsed; altitude and the other arguments are not used
        // here, and non-numeric text lands in the catch.
        try {
            location.setLatitude(Double.parseDouble(latitude));
            location.setLongitude(Double.parseDouble(longitude));
        } catch (NumberFormatException e) {
            TextCheckUtils.showToastShort(activity, activity, "위치정보를 확인 할 수 없습니다.\n잠시 후에, 다시 시도해 주세요.");
            return;
        }
        LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
        ArrayList<TrackingDevice> gpsList = PreferenceUtils.getGPSInfoList();
        if (gpsList != null) {
            for (TrackingDevice device : gpsList) {
                if (!"W".equals(device.getUseType()) || device.getAreas() == null) {
                    continue;
                }
                for (GeoArea area : device.getAreas()) {
                    ArrayList<GeoPoint> points = area.points;
                    if (points == null || points.isEmpty()) {
                        continue;
                    }
                    boolean inside;
                    // One point is a circle of that point's radius, more are polygon vertices.
                    if (points.size() == 1) {
                        // isWithinRadius takes the Location, while the polygon test uses the
                        // LatLng built above from the same values.
                        inside = ScanAreaMyLocationGPS.isWithinRadius(points.get(0).latitude, points.get(0).longitude, points.get(0).radius, location);
                    } else {
                        ArrayList<LatLng> polygon = new ArrayList<>();
                        for (GeoPoint gpsPoint : points) {
                            polygon.add(new LatLng(gpsPoint.latitude, gpsPoint.longitude));
                        }
                        inside = PolygonUtils.contains(point, polygon);
                    }
                    if (inside) {
                        // Devices, then their areas, are scanned in list order and the first
                        // containing area wins even if a later one also contains the point; the
                        // device is sent by its idx string with an empty third argument.
                        activity.startCheck(device.getGpsId(), "G", "");
                        return;
                    }
                }
            }
        }
        // Reached when the list is null, holds no group "W" device with areas, or no area contains
        // the point.
        TextCheckUtils.showToastShort(activity, activity, "근무구역이 아닙니다.");
    }

    @Override
    public final void OncheckRangeStatusServiceCheckListener(String latitude, String longitude, String altitude, String type, boolean inRange, String previousStatus, boolean changed, String name, TrackingDevice gpsInfo) {
    }
}
