package unnamed;

import android.content.DialogInterface;

/**
 * OK button of an information dialog: only closes it.
 */
public final class DialogOkClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
