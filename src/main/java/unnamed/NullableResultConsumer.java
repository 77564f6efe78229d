/*
 * Forwards a font load result to its handler and substitutes a result built with code -3 when the
 * value is null, so the handler never receives null.
 */
package unnamed;

import androidx.core.util.Consumer;

public final class NullableResultConsumer implements Consumer {
    public final TypefaceResultHandler callback;

    public NullableResultConsumer(TypefaceResultHandler callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        FontLoader.LoadResult asyncResult = (FontLoader.LoadResult) value;
        if (asyncResult == null) {
            asyncResult = new FontLoader.LoadResult(-3);
        }
        callback.onFontResult(asyncResult);
    }
}
