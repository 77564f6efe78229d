// Stand-in for androidx.core's CallbackWithHandler success runnable, named as a fragment in unnamed names it.
package unnamed;

import android.graphics.Typeface;

public final class TypefaceRetrievedRunnable implements Runnable {
    public final FontCallbacks.Callback callback;
    public final Typeface typeface;

    public TypefaceRetrievedRunnable(FontCallbacks.Callback callback, Typeface typeface) {
        this.callback = callback;
        this.typeface = typeface;
    }

    @Override
    public void run() {
        callback.onTypefaceRetrieved(typeface);
    }
}
