/*
 * Dialog button handler that dismisses the dialog whichever button was pressed; the which index is
 * ignored.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
