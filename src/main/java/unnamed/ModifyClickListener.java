/*
 * Handles the delete button of the registration screen. It checks that selectedIndex points into
 * deviceList and then sends a delete request for that device's idx. RegisterDeviceCallback
 * receives the reply.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.network.Request;
import com.weldazo.hrstudio.utils.OnSingleClickListener;
import com.weldazo.hrstudio.utils.ServerParams;
import com.weldazo.hrstudio.utils.TextCheckUtils;

/**
 * Delete button of the registration screen: deletes the selected device; RegisterDeviceCallback
 * reloads the list.
 */
public final class ModifyClickListener extends OnSingleClickListener {
    public final RegistDeviceActivity activity;
    public final int kind;

    public ModifyClickListener(RegistDeviceActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onSingleClick(View view) {
        RegistDeviceActivity activity = this.activity;
        // Catches both -1 (nothing selected) and an index left over after the list shrank, such as
        // 5 in a list of 3, which would otherwise make get throw.
        if (activity.selectedIndex < 0 || activity.selectedIndex >= activity.deviceList.size()) {
            TextCheckUtils.showToastShort(activity, activity, "기기를 선택해 주세요.");
            return;
        }
        ComparatorHolder device = activity.deviceList.get(activity.selectedIndex);
        Request request = new ContextRequest(activity, activity);
        // The device idx is appended directly to the endpoint constant, with no separator added
        // here.
        request.url = ServerParams.APP_DELETE_DEVICE + device.idx;
        request.send(new RegisterDeviceCallback(activity), 3, true, true);
    }
}
