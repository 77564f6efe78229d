/*
 * Switches the work manager dialog between its default and detail layouts when a compound button
 * is checked or unchecked. Checking resets the type choices and the two stored values, and
 * unchecking only clears those values.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;
import com.weldazo.hrstudio.utils.TextCheckUtils;

public final class WorkManagerCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ModifyWorkManagerDialogActivity activity;

    public WorkManagerCheckListener(ModifyWorkManagerDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final ModifyWorkManagerDialogActivity modifyWorkManagerDialog = activity;
        // Checking hides the default layout and shows the detail, sub and option layouts. It also
        // unchecks all three type boxes, empties the first and second values and hides their
        // views, so the detail form always starts with no type selected.
        if (isChecked) {
            modifyWorkManagerDialog.defaultLayout.setVisibility(View.GONE);
            modifyWorkManagerDialog.detailLayout.setVisibility(View.VISIBLE);
            modifyWorkManagerDialog.detailSubLayout.setVisibility(View.VISIBLE);
            modifyWorkManagerDialog.optionLayout.setVisibility(View.VISIBLE);
            modifyWorkManagerDialog.firstTypeCheckBox.setChecked(false);
            modifyWorkManagerDialog.secondTypeCheckBox.setChecked(false);
            modifyWorkManagerDialog.thirdTypeCheckBox.setChecked(false);
            modifyWorkManagerDialog.workInfo.firstValue = "";
            modifyWorkManagerDialog.workInfo.secondValue = "";


            modifyWorkManagerDialog.firstValueView.setVisibility(View.GONE);
            modifyWorkManagerDialog.secondValueView.setVisibility(View.GONE);
            // The sub-type boxes are reset only when subType is empty: the default sub type is
            // checked and the other two are cleared.
            if (modifyWorkManagerDialog.workInfo != null && !modifyWorkManagerDialog.workInfo.subType.equals("") && !TextCheckUtils.isEmpty(modifyWorkManagerDialog.workInfo.subType)) {
                // a sub type is already set, so the current selection is kept
            } else {
                modifyWorkManagerDialog.defaultSubTypeCheckBox.setChecked(true);
                modifyWorkManagerDialog.firstSubTypeCheckBox.setChecked(false);
                modifyWorkManagerDialog.secondSubTypeCheckBox.setChecked(false);
            }
        } else {
            // On uncheck, this listener changes no layout or check box. It only empties the two
            // stored values, so any detail values entered earlier are dropped.
            modifyWorkManagerDialog.workInfo.firstValue = "";
            modifyWorkManagerDialog.workInfo.secondValue = "";
        }
    }
}
