package unnamed;

import android.view.View;

import com.weldazo.hrstudio.dialog.ExtenalCarDialogActivity;

/**
 * While the memo of the external car dialog has focus, its automatic confirmation is stopped so
 * the memo can be written.
 */
public final class CarMemoFocusListener implements View.OnFocusChangeListener {
    public final ExtenalCarDialogActivity dialog;

    public CarMemoFocusListener(ExtenalCarDialogActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ExtenalCarDialogActivity.resetOkButton(dialog);
        }
    }
}
