package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * "확인" of the background location notice: opens this app's permission page, where location
 * access can be set to "always", and closes the notice.
 */
public final class PermissionOkListener extends OnSingleClickListener {
    private static Activity activityOf(View view) {
        Context context = view.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }

    @Override
    public void onSingleClick(View view) {
        Activity activity = activityOf(view);
        PermissionSettings.openAppDetails(activity);
        activity.finish();
    }
}
