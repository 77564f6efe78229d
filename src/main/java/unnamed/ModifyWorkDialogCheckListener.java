/*
 * Checked-change handler that keeps this button exclusive with the activity's two other buttons
 * and keeps requestInfo.workType in step. Checking it sets "H" and unchecks both others;
 * unchecking it clears workType only when firstOtherButton is not checked.
 */
package unnamed;

import android.widget.CompoundButton;

import com.weldazo.hrstudio.dialog.RequestModifyWorkDialogActivity;

public final class ModifyWorkDialogCheckListener implements CompoundButton.OnCheckedChangeListener
{
   @Override
   public final void onCheckedChanged(CompoundButton compoundButton, boolean b)
   {
      RequestModifyWorkDialogActivity owner = this.activity;
      CompoundButton otherButton = owner.firstOtherButton;
      if (b)
      {
         otherButton.setChecked(false);
         owner.secondOtherButton.setChecked(false);
         owner.requestInfo.workType = "H";
         return;
      }
      if (!otherButton.isChecked())
      {
         owner.requestInfo.workType = "";
      }
   }
   public final RequestModifyWorkDialogActivity activity;

   public ModifyWorkDialogCheckListener(RequestModifyWorkDialogActivity activity)
   {
      this.activity = activity;
   }
}
