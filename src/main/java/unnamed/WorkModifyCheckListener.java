/*
 * Check listener for a work-modification dialog. Checking the box switches the form to paid-leave
 * entry, and unchecking it clears the request's type code and name. When checked, it shows the
 * leave and day-type controls, hides the time fields, and unchecks the attendance, overtime and
 * business-trip boxes. It also stamps the request with type code H2000.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.RequestModifyWorkDialogActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class WorkModifyCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RequestModifyWorkDialogActivity activity;

    public WorkModifyCheckListener(RequestModifyWorkDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            this.activity.leaveTypeTitle.setVisibility(View.VISIBLE);
            this.activity.leaveTypeLayout.setVisibility(View.VISIBLE);
            this.activity.workTimeLayout.setVisibility(View.GONE);
            this.activity.dayTypeTitle.setVisibility(View.VISIBLE);
            this.activity.dayTypeLayout.setVisibility(View.VISIBLE);
            this.activity.dayTypeDivider.setVisibility(View.VISIBLE);
            this.activity.attendanceCheckBox.setChecked(false);
            this.activity.overtimeCheckBox.setChecked(false);
            this.activity.businessTripCheckBox.setChecked(false);
            this.activity.workRequest.typeCode = "H2000";
            this.activity.workRequest.typeName = "유급휴가";
            this.activity.startTimeLayout.setVisibility(View.GONE);
            this.activity.endTimeLayout.setVisibility(View.GONE);
            // Day type "A" or an empty day type selects full day and clears both half-day boxes;
            // any other day type keeps the current selection.
            if (this.activity.workRequest == null || this.activity.workRequest.dayType.equals("A") || TextCheckUtils.isEmpty(this.activity.workRequest.dayType)) {
                this.activity.fullDayCheckBox.setChecked(true);
                this.activity.morningHalfCheckBox.setChecked(false);
                this.activity.afternoonHalfCheckBox.setChecked(false);
                return;
            }
            return;
        }
        // Unchecking empties only typeCode and typeName; visibility and the other checkboxes stay
        // as they are.
        this.activity.workRequest.typeCode = "";
        this.activity.workRequest.typeName = "";
    }
}
