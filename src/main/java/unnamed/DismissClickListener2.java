/*
 * Dismisses the dialog on any button tap; which button was pressed is never checked.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the notice dialog.
 */
public final class DismissClickListener2 implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
