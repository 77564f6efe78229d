/*
 * Lets Glide accept an already-built Drawable by wrapping it in a zz1 resource. A null source
 * yields null.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class DrawableResourceDecoder implements ResourceDecoder {
    @Override // com.bumptech.glide.load.ResourceDecoder
    public final Resource decode(Object data, int width, int height, Options options) {
        Drawable source = (Drawable) data;
        if (source != null) {
            return new zz1(source);
        }
        return null;
    }

    /**
     * Returns true for any data and options. The cast on the next line still throws
     * ClassCastException for non-null data that is not a Drawable.
     */
    @Override // com.bumptech.glide.load.ResourceDecoder
    public final boolean handles(Object data, Options options) {
        Drawable source = (Drawable) data;
        return true;
    }
}
