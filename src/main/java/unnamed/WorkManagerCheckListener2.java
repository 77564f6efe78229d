/*
 * Copies a compound button's checked state into the dialog activity's workManagerInfo.checked
 * field on every change, without touching the view; workManagerInfo must be set before the first
 * change arrives.
 */
package unnamed;

import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;

public final class WorkManagerCheckListener2 implements CompoundButton.OnCheckedChangeListener {
    public final ModifyWorkManagerDialogActivity activity;

    public WorkManagerCheckListener2(ModifyWorkManagerDialogActivity modifyWorkManagerDialogActivity) {
        this.activity = modifyWorkManagerDialogActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.activity.workManagerInfo.checked = isChecked;
    }
}
