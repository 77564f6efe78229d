package unnamed;

import android.view.View;

import com.weldazo.hrstudio.R;
import com.weldazo.hrstudio.activity.PermissionPageActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Attendance channel row of the permission status page: opens the settings page where it is changed; the page
 * shows the new state when the user comes back.
 */
public final class Notification1LayoutClickListener extends OnSingleClickListener {
    public final PermissionPageActivity activity;
    public final int type;

    public Notification1LayoutClickListener(PermissionPageActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onSingleClick(View view) {
        PermissionSettings.openChannel(activity, activity.getString(R.string.channel_id));
    }
}
