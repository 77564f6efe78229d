/*
 * Copies the spinner's choice into the dialog's deviceInfo.range as the name at the same index of
 * rangeNames. Position 0 is the prompt and stores an empty string.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.dialog.DeviceDialogActivity;

/**
 * Signal range of the device dialog, in metres; the prompt leaves it empty.
 */
public final class RangeSelectListener implements AdapterView.OnItemSelectedListener {
    public final DeviceDialogActivity activity;

    public RangeSelectListener(DeviceDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.deviceInfo.range = position == 0 ? "" : activity.rangeNames[position];
    }

    /**
     * With nothing selected, the last stored range is kept.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
