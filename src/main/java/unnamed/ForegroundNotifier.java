package unnamed;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;

import androidx.core.app.ServiceCompat;

/**
 * Puts a service in the foreground with notification id 2, declared as a location service.
 */
public final class ForegroundNotifier {
    private ForegroundNotifier() {
    }

    public static void startForeground(Service service, Notification notification) {
        ServiceCompat.startForeground(service, 2, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
    }
}
