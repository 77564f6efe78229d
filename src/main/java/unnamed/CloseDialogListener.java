package unnamed;

import android.content.DialogInterface;

import com.weldazo.hrstudio.activity.ContractViewAddViewerActivity;

/**
 * Close button of the phone-permission dialog: without the permission the contract cannot be
 * shown, so the viewer closes too.
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final ContractViewAddViewerActivity activity;

    public CloseDialogListener(ContractViewAddViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.finish();
    }
}
