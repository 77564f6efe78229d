/*
 * Spinner adapter that shows the tracking group names of the device dialog.
 */
package unnamed;

import android.widget.ArrayAdapter;

import com.weldazo.hrstudio.dialog.DeviceDialogActivity;

/**
 * Choices of the tracking group in the device dialog.
 */
public final class JobGroupSpinnerAdapter extends ArrayAdapter<String> {
    public final DeviceDialogActivity activity;

    public JobGroupSpinnerAdapter(DeviceDialogActivity activity, int resource, String[] names) {
        super(activity, resource, names);
        this.activity = activity;
        // The closed spinner uses the given resource, and the open list uses the platform's
        // drop-down row.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
