package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.PermissionPageActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Location check box of the permission status page: opens the settings page where it is changed; the page
 * shows the new state when the user comes back.
 */
public final class LocationCheckClickListener extends OnSingleClickListener {
    public final PermissionPageActivity activity;
    public LocationCheckClickListener(PermissionPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        PermissionSettings.openAppDetails(activity);
    }
}
