/*
 * Takes a delivered resource, casts it to Drawable and sets it on the ImageView held by the
 * superclass.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class DrawableImageTarget extends s61 {

    public DrawableImageTarget(View view) {
        super(view);
    }
    @Override
    public final void a(Object resource) {
        Drawable drawable = (Drawable) resource;
        ((ImageView)(this.a)).setImageDrawable(drawable);
    }
}
