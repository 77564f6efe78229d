package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.SelectCorpActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

/**
 * Location icon: searches the companies around the current position again.
 */
public final class LocationClickListener extends OnSingleClickListener {
    public final SelectCorpActivity activity;
    /** Registration screen whose location column header sorts the device list (kind 2). */
    public final com.weldazo.hrstudio.activity.RegistDeviceActivity registActivity;

    public LocationClickListener(SelectCorpActivity activity) {
        this.activity = activity;
        this.registActivity = null;
    }

    public LocationClickListener(com.weldazo.hrstudio.activity.RegistDeviceActivity activity, int kind) {
        this.activity = null;
        this.registActivity = activity;
    }

    @Override
    public void onSingleClick(View view) {
        if (registActivity != null) {
            // First click sorts by location, later clicks toggle the order.
            if (registActivity.isFilterLoaded) {
                java.util.Collections.reverse(registActivity.deviceList);
            } else {
                java.util.Collections.sort(registActivity.deviceList, ComparatorHolder.LOCATION_ORDER);
                registActivity.isFilterLoaded = true;
            }
            registActivity.deviceAdapter.notifyDataSetChanged();
            return;
        }
        activity.handler.post(new SelectCorpRunnable(activity, 0));
        activity.requestCurrentLocation();
    }
}
