package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;
import com.weldazo.hrstudio.service.WorkService;

/**
 * Fresh location asked for by the work-check thread after home time: checked against the stored
 * GPS areas like the GPS loop's fixes.
 */
public final class CurrentLocationListener implements OnSuccessListener<Location> {
    public final WorkService service;

    public CurrentLocationListener(WorkService service) {
        this.service = service;
    }

    @Override
    public final void onSuccess(Location location) {
        if (location != null) {
            s21.checkRanges(service, location);
        }
    }
}
