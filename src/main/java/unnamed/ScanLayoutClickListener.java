package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.PermissionPageActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Nearby devices (Bluetooth scan) row of the permission status page: opens the settings page where it is changed; the page
 * shows the new state when the user comes back.
 */
public final class ScanLayoutClickListener extends OnSingleClickListener {
    public final PermissionPageActivity activity;
    public final int type;

    public ScanLayoutClickListener(PermissionPageActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSingleClick(View view) {
        PermissionSettings.openAppDetails(activity);
    }
}
