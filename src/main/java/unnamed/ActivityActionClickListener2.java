/*
 * Single-click listener that runs one of three actions on the activity it holds, chosen by the
 * action code. Code 0 closes a map work-check screen with RESULT_OK, and code 1 closes a
 * permission screen. Any other code starts the map screen for a result from a work check dialog,
 * passing that dialog's filter list. The held activity must be the type its case casts to, or the
 * click throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.weldazo.hrstudio.activity.BaseActivity;
import com.weldazo.hrstudio.activity.GPSMapWorkCheckActivity;
import com.weldazo.hrstudio.activity.PermissionPageActivity;
import com.weldazo.hrstudio.dialog.WorkAroundCheckDialogActivity;
import com.weldazo.hrstudio.utils.OnSingleClickListener;

public final class ActivityActionClickListener2 extends OnSingleClickListener {
   public final int action;
   public final BaseActivity activity;

   public ActivityActionClickListener2(BaseActivity activity, int action) {
      super();
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onSingleClick(View v) {
      int action = this.action;
      BaseActivity activity = this.activity;
      switch (action) {
         case 0:
            // The result intent carries no extras, so the caller gets only the RESULT_OK code.
            Intent intent = new Intent();
            GPSMapWorkCheckActivity gpsActivity = (GPSMapWorkCheckActivity)activity;
            // The result is set before finish so the caller receives it.
            gpsActivity.setResult(Activity.RESULT_OK, intent);
            gpsActivity.finish();
            return;
         case 1:
            ((PermissionPageActivity)activity).finish();
            return;
         default:
            WorkAroundCheckDialogActivity workActivity = (WorkAroundCheckDialogActivity)activity;
            workActivity.settingsReturned = false;
            Intent filterIntent = new Intent(workActivity, GPSMapWorkCheckActivity.class);
            filterIntent.putStringArrayListExtra("FILTER_LIST", workActivity.filterList);
            // The map screen's result comes back under the dialog's REQUEST_SETTINGS request code.
            workActivity.startActivityForResult(filterIntent, workActivity.REQUEST_SETTINGS);
      }
   }
}
