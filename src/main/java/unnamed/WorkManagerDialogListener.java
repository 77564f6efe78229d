/*
 * Handles the work checkbox of a dialog activity. Checking it shows the work panel and the info
 * and input views, hides the three type panels and unchecks their boxes, and sets the selected
 * type to code W1000 with a fixed name. Unchecking it blanks the selected code and name and hides
 * the info and input views.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;

public final class WorkManagerDialogListener implements CompoundButton.OnCheckedChangeListener {
    public final ModifyWorkManagerDialogActivity activity;

    public WorkManagerDialogListener(ModifyWorkManagerDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        ModifyWorkManagerDialogActivity activity = this.activity;
        if (isChecked) {
            activity.workPanel.setVisibility(View.VISIBLE);
            // Unchecking the type boxes leaves only the work type selected; any listeners on those
            // boxes run during these calls.
            activity.firstTypePanel.setVisibility(View.GONE);
            activity.secondTypePanel.setVisibility(View.GONE);
            activity.thirdTypePanel.setVisibility(View.GONE);
            activity.firstTypeCheck.setChecked(false);
            activity.secondTypeCheck.setChecked(false);
            activity.thirdTypeCheck.setChecked(false);
            activity.workInfoView.setVisibility(View.VISIBLE);
            activity.workInputView.setVisibility(View.VISIBLE);
            activity.selectedType.code = "W1000";
            activity.selectedType.name = "근무";
            return;
        }
        // Unchecking keeps the work panel visible and the type panels hidden; only the selected
        // type and the info and input views are reset.
        activity.selectedType.code = "";
        activity.selectedType.name = "";
        activity.workInfoView.setVisibility(View.GONE);
        activity.workInputView.setVisibility(View.GONE);
    }
}
