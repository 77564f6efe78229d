/*
 * Gets a position for the complex lookup and sends it to the server. When the delivered fix is
 * null, it tries the cached GPS fix and then the cached network fix. The fix is stored on
 * whichever of the two screens built the listener, and the reply goes to that screen's own
 * callback. The two constructors take only these two screen types, which the unchecked cast in the
 * else branch depends on.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.OnSuccessListener;
import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.activity.SelectComplexActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Current position for "find the complex by location" on the device registration screen and the
 * complex picker. Without a fresh fix the last GPS or network fix is used; the server is then
 * asked which complex contains the position.
 */
public final class LocationResultListener implements OnSuccessListener<Location> {
    public final Activity activity;
    public final LocationManager locationManager;

    public LocationResultListener(RegistDeviceActivity activity, LocationManager locationManager) {
        this.activity = activity;
        this.locationManager = locationManager;
    }

    public LocationResultListener(SelectComplexActivity activity, LocationManager locationManager) {
        this.activity = activity;
        this.locationManager = locationManager;
    }

    @Override
    public final void onSuccess(Location location) {
        if (location == null) {
            try {
                // GPS is tried first; the network provider is asked only when GPS has no cached
                // fix.
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location == null) {
                    location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            } catch (SecurityException e) {
                // Without location permission getLastKnownLocation throws SecurityException; this
                // is treated as having no fix, so the user gets the retry toast instead of a
                // crash.
                location = null;
            }
        }
        if (location == null) {
            TextCheckUtils.showToastShort(activity, activity, "위치 확인이 제대로 되지 않았습니다.\n잠시 후에 다시 시도해 주세요.");
            return;
        }
        Request request = new ContextRequest(activity, activity);
        Request.VolleyCallback callback;
        // Storing the fix before sending lets the reply callback read it from the screen.
        if (activity instanceof RegistDeviceActivity) {
            ((RegistDeviceActivity) activity).lastLocation = location;
            callback = new RegistDeviceCallback3((RegistDeviceActivity) activity);
        } else {
            ((SelectComplexActivity) activity).currentLocation = location;
            callback = new SelectComplexLocationCallback((SelectComplexActivity) activity);
        }
        // Latitude and longitude are appended straight after the endpoint constant, so 37.5 and
        // 127.0 give the constant followed by "Lat=37.5&Lng=127.0"; the query separator has to
        // come from the constant.
        request.url = ServerParams.APP_CHECK_LOCATION + "Lat=" + location.getLatitude() + "&Lng=" + location.getLongitude();
        request.send(callback, 0, true, true);
    }
}
