// Stand-in for the click listener of Material's password toggle end icon, which PasswordToggleDelegate creates under
// this name: a click shows or hides the password and keeps the cursor where it was.
package unnamed;

import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

public final class PasswordToggleClickListener implements View.OnClickListener {
    public final PasswordToggleDelegate delegate;

    public PasswordToggleClickListener(PasswordToggleDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        EditText editText = delegate.editText;
        if (editText == null) {
            return;
        }
        int selection = editText.getSelectionEnd();
        // k() is true while the password shows.
        editText.setTransformationMethod(delegate.k() ? PasswordTransformationMethod.getInstance() : null);
        if (selection >= 0) {
            editText.setSelection(selection);
        }
        delegate.p();
    }
}
