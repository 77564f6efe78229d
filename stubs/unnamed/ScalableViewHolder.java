// Stand-in for an unidentified internal that the fragments in unnamed call under a renamed name (holds the view that ScaleAnimationListener scales).
package unnamed;

import android.view.View;

public final class ScalableViewHolder {
    public final View view;

    public ScalableViewHolder(View view) {
        this.view = view;
    }
}
