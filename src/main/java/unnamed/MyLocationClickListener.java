/*
 * Click handler of the GPS map that recentres the camera on the activity's lastLatLng at zoom 18.
 * Nothing happens until both the map and a position exist.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.weldazo.hrstudio.activity.GPSMapWorkCheckActivity;

/**
 * My-location button of the GPS map: moves the camera back to the last known position.
 */
public final class MyLocationClickListener implements View.OnClickListener {
    public final GPSMapWorkCheckActivity activity;
    public final int kind;

    public MyLocationClickListener(GPSMapWorkCheckActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        GPSMapWorkCheckActivity activity = this.activity;
        if (activity.map != null && activity.lastLatLng != null) {
            // moveCamera jumps straight to the position without animation.
            activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(activity.lastLatLng, 18));
        }
    }
}
