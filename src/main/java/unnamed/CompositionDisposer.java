/*
 * Ties a Recomposer's lifetime to a view: once the view detaches from its window, the listener
 * unregisters itself and cancels the Recomposer, while attaching does nothing.
 */
package unnamed;

import android.view.View;

import androidx.compose.runtime.Recomposer;

public final class CompositionDisposer implements View.OnAttachStateChangeListener {
    public final View view;
    public final Recomposer composition;

    public CompositionDisposer(View view, Recomposer composition) {
        this.view = view;
        this.composition = composition;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        // Removing itself first means a later reattach and detach cannot cancel again through this
        // listener.
        this.view.removeOnAttachStateChangeListener(this);
        this.composition.cancel();
    }
}
