/*
 * Dialog button listener that only dismisses its dialog, whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissClickListener4 implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
