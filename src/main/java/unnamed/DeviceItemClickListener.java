package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.activity.RegistDeviceActivity;
import com.weldazo.hrstudio.dialog.ScanDeviceDialogActivity;

/**
 * Row click of a device list. On the registration screen it selects the device (row 0 is the
 * header) and shows the modify and delete buttons; on the scan dialog it returns the device like
 * DeviceItemClickListener2.
 */
public final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    public final RegistDeviceActivity activity;
    public final ScanDeviceDialogActivity scanActivity;

    public DeviceItemClickListener(RegistDeviceActivity activity) {
        this.activity = activity;
        this.scanActivity = null;
    }

    public DeviceItemClickListener(ScanDeviceDialogActivity scanActivity) {
        this.activity = null;
        this.scanActivity = scanActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (scanActivity != null) {
            new DeviceItemClickListener2(scanActivity).onItemClick(parent, view, position, id);
            return;
        }
        RegistDeviceActivity activity = this.activity;
        int index = position - 1;
        if (index < 0 || index >= activity.deviceList.size()) {
            return;
        }
        activity.selectedIndex = index;
        activity.deviceAdapter.selectedPosition = index;
        activity.deviceAdapter.notifyDataSetChanged();
        activity.binding.btnModify.setVisibility(View.VISIBLE);
        activity.binding.btnDelete.setVisibility(View.VISIBLE);
    }
}
