package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.dialog.ScanDeviceDialogActivity;

public final class DeviceItemClickListener2 implements AdapterView.OnItemClickListener {
    public final ScanDeviceDialogActivity activity;

    public DeviceItemClickListener2(ScanDeviceDialogActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the clicked device's address and name with RESULT_OK, then closes. Both lists
     * must follow the adapter's order, or the wrong device is returned.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("DEVICE_SCAN_NUM", this.activity.deviceAddresses.get(position));
        resultIntent.putExtra("NAME", this.activity.deviceNames.get(position));
        resultIntent.putExtra("DEVICE_SCAN_MAJOR", this.activity.deviceMajors.get(position));
        resultIntent.putExtra("DEVICE_SCAN_MINOR", this.activity.deviceMinors.get(position));
        this.activity.setResult(Activity.RESULT_OK, resultIntent);
        this.activity.finish();
    }
}
