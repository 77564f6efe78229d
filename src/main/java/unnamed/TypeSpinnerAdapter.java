/*
 * Array adapter over the device type names for the device dialog's spinner, with the given row
 * layout for the closed spinner.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.weldazo.hrstudio.dialog.DeviceDialogActivity;

/**
 * Choices of the device type in the device dialog.
 */
public final class TypeSpinnerAdapter extends ArrayAdapter<String> {
    public final DeviceDialogActivity activity;

    public TypeSpinnerAdapter(DeviceDialogActivity activity, int resource, String[] names) {
        super(activity, resource, names);
        this.activity = activity;
        // Drop-down rows use the platform's standard spinner item layout.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
