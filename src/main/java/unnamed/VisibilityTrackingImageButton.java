/*
 * ImageButton that records the last value passed to its setVisibility, readable through
 * getUserSetVisibility alongside the View's own visibility state.
 */
package unnamed;

import android.widget.ImageButton;

public class VisibilityTrackingImageButton extends ImageButton {
    public int userSetVisibility;

    public final int getUserSetVisibility() {
        return userSetVisibility;
    }

    @Override // android.view.View
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        this.userSetVisibility = visibility;
    }

    protected VisibilityTrackingImageButton(android.content.Context context) {
        super(context);
    }
}
