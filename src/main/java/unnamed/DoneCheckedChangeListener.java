package unnamed;

import android.widget.CompoundButton;

import com.weldazo.hrstudio.activity.RegistDeviceActivity;

/**
 * The "done" check box lists the devices that are no longer valid instead of the valid ones.
 */
public final class DoneCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RegistDeviceActivity activity;

    public DoneCheckedChangeListener(RegistDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.showInvalid = isChecked;
        activity.loadDevices(activity.selectedContractIdx);
    }
}
