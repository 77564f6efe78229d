/*
 * Click listener that dispatches on kind. Kind 0 clears the text field of a ClearTextHandler
 * target and refreshes the handler. Any other kind forwards the click to each listener in a
 * MaterialDatePicker's b collection, then dismisses the picker. The target must be the type its
 * case casts to.
 */
package unnamed;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.MaterialDatePicker;

import java.util.Iterator;

public final class ClickHandler2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickHandler2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                ClearTextHandler handler = (ClearTextHandler) target;
                EditText e = handler.editText;
                // With no field attached, the click does nothing.
                if (e != null) {
                    Editable text = e.getText();
                    // Focus moves to the field only when the clicked view held focus, so clearing
                    // does not take focus otherwise.
                    if (v.hasFocus()) {
                        handler.editText.requestFocus();
                    }

                    if (text != null) {
                        text.clear();
                    }

                    // Called after the text is cleared, so the handler sees the empty field.
                    handler.refreshState();
                }
                return;
            default:
                MaterialDatePicker MaterialDatePicker = (MaterialDatePicker) target;

                Iterator iterator = MaterialDatePicker.b.iterator();
                while (iterator.hasNext()) {
                    View.OnClickListener listener = (View.OnClickListener)iterator.next();
                    listener.onClick(v);
                }

                // Dismissal comes after every listener, so each one runs while the picker is still
                // showing.
                MaterialDatePicker.dismiss();
        }
    }
}
