/*
 * Maps the chosen spinner position to a group code and stores it in the dialog's device info.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.dialog.DeviceDialogActivity;

/**
 * Tracking group of the device dialog: A attendance, W rounds, empty for none.
 */
public final class JobGroupSelectListener implements AdapterView.OnItemSelectedListener {
    /**
     * Positions 0 and 1 both give the empty code. Position 2 gives "A" and 3 gives "W", so the
     * spinner must have at most four entries.
     */
    public static final String[] GROUP_CODES = {"", "", "A", "W"};
    public final DeviceDialogActivity activity;

    public JobGroupSelectListener(DeviceDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // For example, position 3 stores "W" in deviceInfo.jobGroupType.
        activity.deviceInfo.jobGroupType = GROUP_CODES[position];
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
