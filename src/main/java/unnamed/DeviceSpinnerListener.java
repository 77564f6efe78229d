/*
 * Copies the type of the contract item chosen in a spinner into the dialog activity's deviceInfo.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.weldazo.hrstudio.dialog.DeviceDialogActivity;

public final class DeviceSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final DeviceDialogActivity activity;

    public DeviceSpinnerListener(DeviceDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected (AdapterView<?> parent, View view, final int position, long id) {
        // Position is used directly as an index into contractItems, so the spinner's entries must
        // be in the same order as that list.
        activity.deviceInfo.deviceType = activity.contractItems.get(position).getType();
    }

    /**
     * Clearing the selection leaves deviceType at its last value.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent){

    }
}
