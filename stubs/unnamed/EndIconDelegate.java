// Stand-in for Material's package-private EndIconDelegate under the shrunk member names that the end icon delegates
// in unnamed override: the text field's end layout and the hooks of one end icon mode.
package unnamed;

import android.view.View;
import android.widget.EditText;

public abstract class EndIconDelegate {
    /** The text field's end layout. */
    public final com.google.android.material.textfield.a endLayout;

    public EndIconDelegate(com.google.android.material.textfield.a endLayout) {
        this.endLayout = endLayout;
    }

    /** Called before the edit text's text changes. */
    public void b() {
    }

    /** The icon's content description. */
    public int c() {
        return 0;
    }

    /** The icon's drawable. */
    public int d() {
        return 0;
    }

    /** The listener of clicks on the icon, or null. */
    public View.OnClickListener f() {
        return null;
    }

    /** Whether the icon can be checked. */
    public boolean j() {
        return false;
    }

    /** Whether the icon is checked. */
    public boolean k() {
        return false;
    }

    /** Called when the edit text is attached. */
    public void l(EditText editText) {
    }

    /** Redraws the icon's state. */
    public final void p() {
        endLayout.refreshIconState(false);
    }

    /** Sets the mode up. */
    public void q() {
    }

    /** Tears the mode down. */
    public void r() {
    }
}
