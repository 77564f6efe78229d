/*
 * Adapts an already decoded Bitmap to Glide's decoder interface. decode wraps the source in a
 * BitmapResource, which reports Bitmap as its class, takes its byte size from BitmapUtils and
 * hands back the same bitmap.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import android.graphics.Bitmap;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public final class BitmapResourceDecoder implements ResourceDecoder {
    /**
     * Width, height and options are ignored, and a source that is not a Bitmap fails at the cast.
     */
    @Override
    public final Resource decode(Object source, int i, int i2, Options options) {
        Bitmap bitmap = (Bitmap) source;
        return new BitmapResource(bitmap);
    }

    /**
     * Every source is accepted, so a wrong type surfaces only at the cast in decode.
     */
    @Override
    public final boolean handles(Object source, Options options) {
        return true;
    }

    public static final class BitmapResource implements Resource {
        public final Bitmap bitmap;

        @Override
        public final Class<Bitmap> getResourceClass() {
            return Bitmap.class;
        }

        @Override
        public final int getSize() {
            return BitmapUtils.byteSizeOf(bitmap);
        }

        // The bitmap is not owned by this resource, so nothing is released here.
        @Override
        public final void recycle() {
        }

        @Override
        public final Object get() {
            return bitmap;
        }

        public BitmapResource(Bitmap bitmap2) {
            this.bitmap = bitmap2;
        }
    }
}
