package unnamed;

import android.content.DialogInterface;

/**
 * "확인" of an information dialog: closes it.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
