/*
 * Makes the checked button exclusive with the scheduled-off-day and other buttons, and sets
 * workRequest.type to "A" when it is checked. When it is unchecked, the type is cleared only if
 * neither of the other two buttons is checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.RequestModifyWorkDialogActivity;

public final class WorkCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final RequestModifyWorkDialogActivity activity;

    public WorkCheckChangeListener(RequestModifyWorkDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        RequestModifyWorkDialogActivity activity = this.activity;
        CompoundButton scheduledOffDayCheckButton = activity.scheduledOffDayCheckButton;

        if (isChecked) {
            scheduledOffDayCheckButton.setChecked(false);
            activity.otherCheckButton.setChecked(false);
            activity.workRequest.type = "A";
        } else if (!scheduledOffDayCheckButton.isChecked() && !activity.otherCheckButton.isChecked()) {
            activity.workRequest.type = "";
        }
    }
}
