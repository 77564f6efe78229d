/*
 * Checkbox listener for a work manager edit dialog that switches the form between work time entry
 * and unpaid leave entry. Checking hides the work time and start/end fields, shows the leave
 * fields, unchecks the other leave types and fills the leave code and name. Unchecking only clears
 * the code and name.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class WorkManagerToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final ModifyWorkManagerDialogActivity activity;

    public WorkManagerToggleListener(ModifyWorkManagerDialogActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        ModifyWorkManagerDialogActivity a = activity;
        if(isChecked) {
            a.workTimeLayout.setVisibility(View.GONE);
            a.leaveTypeLayout.setVisibility(View.VISIBLE);
            a.leaveDayLayout.setVisibility(View.VISIBLE);
            a.leaveDetailLayout.setVisibility(View.VISIBLE);
            // The other leave types are unchecked so that only this one stays selected.
            a.paidLeaveCheck.setChecked(false);
            a.specialLeaveCheck.setChecked(false);
            a.sickLeaveCheck.setChecked(false);

            // A fixed leave code and the name for unpaid leave are written into the shared work
            // info.
            a.workInfo.leaveCode = "H3000";
            a.workInfo.leaveName = "무급휴가";
            a.startTimeLayout.setVisibility(View.GONE);
            a.endTimeLayout.setVisibility(View.GONE);

            // Full day is selected when the day type is "A" or empty; any other day type keeps the
            // current half-day choice.
            if(a.workInfo == null || a.workInfo.dayType.equals("A") || TextCheckUtils.isEmpty(a.workInfo.dayType)) {
                a.fullDayCheck.setChecked(true);
                a.morningCheck.setChecked(false);
                a.afternoonCheck.setChecked(false);
            }
        } else {
            // Unchecking leaves the layouts as they are; only the leave code and name are blanked.
            a.workInfo.leaveCode = "";
            a.workInfo.leaveName = "";
        }
    }
}
