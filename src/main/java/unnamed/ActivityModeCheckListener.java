/*
 * Keeps the dialog's "all" mode box in step with the other two mode boxes. Checking it checks
 * "all", clears the first and second boxes and stores mode "A". Unchecking it clears the stored
 * mode only when neither of the other boxes is checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;

public final class ActivityModeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ModifyWorkManagerDialogActivity activity;

    public ActivityModeCheckListener(ModifyWorkManagerDialogActivity modifyWorkManagerDialogActivity) {
        this.activity = modifyWorkManagerDialogActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ModifyWorkManagerDialogActivity modifyWorkManagerDialogActivity = this.activity;
        if (isChecked) {
            modifyWorkManagerDialogActivity.allModeCheck.setChecked(true);
            modifyWorkManagerDialogActivity.firstModeCheck.setChecked(false);
            modifyWorkManagerDialogActivity.secondModeCheck.setChecked(false);
            modifyWorkManagerDialogActivity.workManagerInfo.mode = "A";
            return;
        }
        // If either other box is still checked, the mode they set is left in place.
        if (!modifyWorkManagerDialogActivity.firstModeCheck.isChecked() && !modifyWorkManagerDialogActivity.secondModeCheck.isChecked()) {
            modifyWorkManagerDialogActivity.workManagerInfo.mode = "";
        }
    }
}
