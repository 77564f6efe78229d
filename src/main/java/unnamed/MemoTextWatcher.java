/*
 * Watches the memo field of the external car dialog. Only onTextChanged acts: it calls the
 * dialog's resetOkButton whenever the field still holds text after a change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.weldazo.hrstudio.dialog.ExtenalCarDialogActivity;

/**
 * Typing a memo in the external car dialog stops its automatic confirmation.
 */
public final class MemoTextWatcher implements TextWatcher {
    public final ExtenalCarDialogActivity dialog;

    public MemoTextWatcher(ExtenalCarDialogActivity dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field does not reset the button, and each keystroke while text remains
        // resets it again.
        if (s.length() > 0) {
            ExtenalCarDialogActivity.resetOkButton(dialog);
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
