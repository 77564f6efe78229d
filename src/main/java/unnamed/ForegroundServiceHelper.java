package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import androidx.core.app.ServiceCompat;

import io.sentry.Sentry;

/**
 * Enters the foreground as a location service (Android 14 needs the type); a refusal by the
 * system is reported to Sentry instead of ending the service.
 */
public final class ForegroundServiceHelper {
    private ForegroundServiceHelper() {
    }

    public static void handleForegroundServiceException(Service service, Notification notification) {
        try {
            ServiceCompat.startForeground(service, 2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } catch (RuntimeException e) {
            Sentry.captureException(e);
        }
    }
}
