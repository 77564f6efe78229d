/*
 * Dialog button listener that dismisses its dialog whichever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogDismissAction implements DialogInterface.OnClickListener {

    public DialogDismissAction() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
