/*
 * Pads a view by the system bar insets and passes the insets on unchanged. It also holds a weak
 * reference to a view and forwards duration, listener and cancel calls to that view's animator.
 * viewRef must be set before those calls are made.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.core.view.WindowInsetsCompat;

import java.lang.ref.WeakReference;

/**
 * Pads its view by the system bar insets and passes the insets on unchanged.
 */
public final class InsetsCompat implements OnApplyWindowInsetsListener {
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Only the system bars count here; other inset types such as the keyboard do not change
        // the padding.
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned as received, so they are not consumed and still reach the view's
        // children.
        return windowInsets;
    }

    /**
     * In its role as a view's property animator (ViewPropertyAnimatorCompat): the animated view.
     */
    public WeakReference<View> viewRef;

    /**
     * The view is looked up again on every call, so once it has been garbage-collected the call
     * does nothing.
     */
    public final void setDuration(long duration) {
        View view = viewRef.get();
        if (view != null) {
            ViewCompat.animate(view).setDuration(duration);
        }
    }

    public final void setListener(ViewPropertyAnimatorListener listener) {
        View view = viewRef.get();
        if (view != null) {
            ViewCompat.animate(view).setListener(listener);
        }
    }

    public final void cancel() {
        View view = viewRef.get();
        if (view != null) {
            ViewCompat.animate(view).cancel();
        }
    }
}
