package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.dialog.DeviceDialogActivity;
import com.weldazo.hrstudio.dialog.ScanDeviceDialogActivity;

/**
 * Device type of the device dialog (B beacon, N NFC tag, W Wi-Fi). Picking a beacon or Wi-Fi type
 * while registering opens the scan of nearby devices, whose choice fills the serial number.
 */
public final class TypeSelectListener implements AdapterView.OnItemSelectedListener {
    public static final String[] TYPE_CODES = {"", "B", "N", "W"};
    public final DeviceDialogActivity activity;

    public TypeSelectListener(DeviceDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        DeviceDialogActivity activity = this.activity;
        String type = TYPE_CODES[position];
        boolean changed = !type.equals(activity.deviceInfo.type);
        activity.deviceInfo.type = type;
        if (changed && !activity.isModifyMode && ("B".equals(type) || "W".equals(type))) {
            Intent intent = new Intent(activity, ScanDeviceDialogActivity.class);
            intent.putExtra("REQUEST_TYPE", type);
            activity.startActivityForResult(intent, activity.requestCode);
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
