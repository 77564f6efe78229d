package unnamed;

import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.activity.PermissionPageActivity;
import com.weldazo.hrstudio.dialog.CommonDialog;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Location row of the permission status page: opens the background location notice, whose OK opens
 * the settings page where it is changed; the page shows the new state when the user comes back.
 */
public final class LocationLayoutClickListener extends OnSingleClickListener {
    public final PermissionPageActivity activity;
    public final int type;

    public LocationLayoutClickListener(PermissionPageActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSingleClick(View view) {
        activity.startActivity(new Intent(activity, CommonDialog.class).putExtra("DIALOG_TYPE", "BACKGROUND_LOCATION_PERMISSION"));
    }
}
