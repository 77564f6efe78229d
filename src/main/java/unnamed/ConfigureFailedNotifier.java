package unnamed;

import android.app.Activity;
import android.widget.Toast;

/**
 * Tells the user, on the UI thread, that the camera preview session could not be configured.
 */
public final class ConfigureFailedNotifier implements Runnable {
    public final Activity activity;

    public ConfigureFailedNotifier(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
    }
}
