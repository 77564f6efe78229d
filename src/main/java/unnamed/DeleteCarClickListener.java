/*
 * Asks for confirmation first; on confirm it removes each waiting record's stored photo by car
 * number, then deletes the waiting records through carDatabase, then calls itemListener to reload
 * the list.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.weldazo.hrstudio.fragment.ManagementCarInfoFragment;
import com.weldazo.hrstudio.utils.PreferenceUtils;

/**
 * Delete button of the waiting car records: after confirmation every waiting record and its
 * stored photo is removed and the list is reloaded.
 */
public final class DeleteCarClickListener implements View.OnClickListener {
    public final ManagementCarInfoFragment fragment;

    public DeleteCarClickListener(ManagementCarInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is built on fragment.activity, which must be set when the button is tapped.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.activity);
        builder.setMessage("삭제하시겠습니까?");
        builder.setPositiveButton("삭제", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Photos are removed while getSendInfoList still returns the records; after
                // deleteSendInfo their car numbers could no longer be read, leaving the photos
                // stored.
                for (CarCheckRecord record : fragment.carDatabase.getSendInfoList()) {
                    PreferenceUtils.removeCarBitmapByte(record.carNum);
                }
                fragment.carDatabase.deleteSendInfo("", true);
                // Reloads the list so the deleted rows disappear.
                fragment.itemListener.onItemclicked();
                dialog.dismiss();
            }
        });
        // Cancel only dismisses; nothing is removed.
        builder.setNegativeButton("취소", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
