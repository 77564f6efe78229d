/*
 * Dialog button handler that sends a delete request for the activity's work diary entry, using
 * workDiaryId and requestUserId, with WorkDeleteCallback2 handling the reply. It then dismisses
 * the dialog, whatever button index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.weldazo.hrstudio.dialog.ModifyWorkManagerDialogActivity;

public final class ModifyWorkConfirmListener implements DialogInterface.OnClickListener {

    public final ModifyWorkManagerDialogActivity activity;

    public ModifyWorkConfirmListener(ModifyWorkManagerDialogActivity modifyWorkManagerDialogActivity) {
        this.activity = modifyWorkManagerDialogActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        WorkDiaryDeleteRequest request = new WorkDiaryDeleteRequest(activity, activity);
        request.requestDeleteWorkDiary(activity.workDiaryId, new WorkDeleteCallback2(activity), activity.requestUserId);
        dialogInterface.dismiss();
    }
}
