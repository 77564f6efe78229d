// Stand-in for Glide's Util bitmap size helper that the fragments in unnamed call under another name.
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.util.Util;

public final class BitmapUtils {
    private BitmapUtils() {
    }

    public static int byteSizeOf(Bitmap bitmap) {
        return Util.getBitmapByteSize(bitmap);
    }
}
