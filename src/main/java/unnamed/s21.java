/*
 * Takes the location task's result and, when there is a location, stores it on the service. It
 * then runs the GPS area check on a scan area that the service keeps across calls.
 */
package unnamed;

import android.location.Location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.weldazo.hrstudio.Tacking.ScanAreaMyLocationGPS;
import com.weldazo.hrstudio.service.RangeStatusListener;
import com.weldazo.hrstudio.service.StopPermissionListener;
import com.weldazo.hrstudio.service.WorkService;

/**
 * Receives the last known location asked for by WorkService.requestLocation and checks it against
 * the stored GPS areas; RangeStatusListener turns the result into "G" work records.
 */
public final class s21 implements OnCompleteListener<Location> {
    public final WorkService service;

    public s21(WorkService service) {
        this.service = service;
    }

    @Override
    public final void onComplete(Task<Location> task) {
        // A failed task or a null result returns early, leaving lastLocation as it was.
        if (!task.isSuccessful() || task.getResult() == null) {
            return;
        }
        checkRanges(service, task.getResult());
    }

    public static void checkRanges(WorkService service, Location location) {
        service.lastLocation = location;
        // Built on first use and kept on the service, so later checks reuse the same listeners.
        if (service.locationScanArea == null) {
            ScanAreaMyLocationGPS scanArea = new ScanAreaMyLocationGPS();
            scanArea.rangeListener = new RangeStatusListener(service);
            scanArea.workService = new StopPermissionListener();
            service.locationScanArea = scanArea;
        }
        service.locationScanArea.checkGpsRanges(location.getLatitude(), location.getLongitude(), location.getAltitude(), location);
    }
}
