/*
 * Receives the result of a location request and stores it in CheckRegistCarActivity.lastLocation.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.weldazo.hrstudio.activity.CheckRegistCarActivity;

/**
 * Keeps the current location found for the camera screen.
 */
public final class LocationCallback implements OnSuccessListener {
    public final Object target;

    public LocationCallback(CheckRegistCarActivity target) {
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        Location location = (Location) result;
        CheckRegistCarActivity activity = (CheckRegistCarActivity) this.target;

        // A null result also overwrites lastLocation, so a lookup that finds nothing clears any
        // earlier location instead of keeping an old one.
        if (location != null) {
            activity.lastLocation = location;
        } else {
            activity.lastLocation = null;
        }

    }
}
