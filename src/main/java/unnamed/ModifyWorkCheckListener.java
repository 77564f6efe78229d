/*
 * Check listener that switches the modify-work request dialog into or out of leave mode. Checking
 * shows the leave unit, date, start and end layouts, and hides the work-time layout and the start
 * and end time layouts. It also unchecks the three work-type boxes and records leave type H1000
 * with its name. Unchecking only clears the type code and name.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.RequestModifyWorkDialogActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class ModifyWorkCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RequestModifyWorkDialogActivity activity;

    public ModifyWorkCheckListener(RequestModifyWorkDialogActivity requestModifyWorkDialogActivity) {
        this.activity = requestModifyWorkDialogActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        RequestModifyWorkDialogActivity requestModifyWorkDialogActivity = this.activity;
        if (isChecked) {
            requestModifyWorkDialogActivity.leaveUnitLayout.setVisibility(View.VISIBLE);
            requestModifyWorkDialogActivity.leaveUnitLabel.setVisibility(View.VISIBLE);
            requestModifyWorkDialogActivity.workTimeLayout.setVisibility(View.GONE);
            requestModifyWorkDialogActivity.leaveDateLayout.setVisibility(View.VISIBLE);
            requestModifyWorkDialogActivity.leaveStartLayout.setVisibility(View.VISIBLE);
            requestModifyWorkDialogActivity.leaveEndLayout.setVisibility(View.VISIBLE);
            // The other three work-type boxes are cleared so that leave is the only checked type.
            requestModifyWorkDialogActivity.normalWorkCheck.setChecked(false);
            requestModifyWorkDialogActivity.overtimeCheck.setChecked(false);
            requestModifyWorkDialogActivity.holidayWorkCheck.setChecked(false);
            requestModifyWorkDialogActivity.requestInfo.typeCode = "H1000";
            requestModifyWorkDialogActivity.requestInfo.typeName = "연월차";
            requestModifyWorkDialogActivity.startTimeLayout.setVisibility(View.GONE);
            requestModifyWorkDialogActivity.endTimeLayout.setVisibility(View.GONE);
            // Without a chosen unit (or with "A"), fall back to the default unit option
            if (requestModifyWorkDialogActivity.requestInfo == null || requestModifyWorkDialogActivity.requestInfo.unitCode.equals("A") || TextCheckUtils.isEmpty(requestModifyWorkDialogActivity.requestInfo.unitCode)) {
                // Full day becomes the selected unit, and both half-day boxes are unchecked so
                // exactly one unit stays chosen.
                requestModifyWorkDialogActivity.fullDayCheck.setChecked(true);
                requestModifyWorkDialogActivity.amHalfCheck.setChecked(false);
                requestModifyWorkDialogActivity.pmHalfCheck.setChecked(false);
                return;
            }
            // Any other stored unit leaves the unit boxes as they are.
            return;
        }
        // Layouts and the other boxes keep their current state here; only the request's type
        // fields are emptied.
        requestModifyWorkDialogActivity.requestInfo.typeCode = "";
        requestModifyWorkDialogActivity.requestInfo.typeName = "";
    }
}
