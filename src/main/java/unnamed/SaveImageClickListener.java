/*
 * Click handler bound to a SaveImageDialog: it stops the dialog's countdown, hands the memo text
 * to the optional callback and closes the dialog.
 */
package unnamed;

import android.view.View;

import com.weldazo.hrstudio.dialog.SaveImageDialog;

public final class SaveImageClickListener implements View.OnClickListener {
    public final SaveImageDialog dialog;

    public SaveImageClickListener(SaveImageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        SaveImageDialog dialog = this.dialog;
        dialog.cancelCountdown();

        CarRecordOkListener listener = dialog.callback;
        // Without a callback the memo text is not passed on, but the dialog is still dismissed.
        if (listener != null) {
            listener.onOkClick(dialog.memoEditText.getText().toString());
        }

        dialog.dismiss();
    }
}
