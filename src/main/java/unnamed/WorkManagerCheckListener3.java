/*
 * Keeps the dialog's workForm.flag in step with a group of check boxes, reading and writing them
 * through the activity's fields.
 */
package unnamed;

import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;

public final class WorkManagerCheckListener3 implements CompoundButton.OnCheckedChangeListener {
   public final ModifyWorkManagerDialogActivity activity;

   public WorkManagerCheckListener3(ModifyWorkManagerDialogActivity activity) {
      this.activity = activity;
   }

   // Checking this option clears the other two and selects code "T".
   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      ModifyWorkManagerDialogActivity activity = this.activity;
      // The incoming button parameter is overwritten with altCodeCheckBox, so which box fired the
      // event is not used.
      button = activity.altCodeCheckBox;
      if (isChecked) {
         button.setChecked(false);
         activity.otherCheckBox.setChecked(false);
         activity.tCodeCheckBox.setChecked(true);
         activity.workForm.flag = "T";
      } else if (!activity.altCodeCheckBox.isChecked()) {
         activity.workForm.flag = "";
      }

   }
}
