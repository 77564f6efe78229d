// Stand-in for Glide's ImageViewTarget base that the fragments in unnamed extend under its shrunk name: a view target (view in a) that hands each loaded resource to a(resource).
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class s61 extends CustomViewTarget<View, Object> {
    public final View a;

    public s61(View view) {
        super(view);
        this.a = view;
    }

    /** Shows the loaded resource in the view. */
    public abstract void a(Object resource);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        a(resource);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
    }

    @Override
    protected void onResourceCleared(Drawable placeholder) {
    }
}
