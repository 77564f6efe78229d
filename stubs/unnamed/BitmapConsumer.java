// Stand-in for an unidentified callback that BitmapCallbackContinuation in unnamed calls under a renamed name: told whether a bitmap is ready, its position and the bitmap.
package unnamed;

import android.graphics.Bitmap;

public interface BitmapConsumer {
    void invoke(boolean success, int position, Bitmap bitmap);
}
