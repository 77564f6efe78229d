/*
 * LRU cache of bitmaps whose capacity is counted in kilobytes, because each entry's size is its
 * bitmap byte count divided by 1024.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache {
   public BitmapLruCache(int maxSize) {
      super(maxSize);
   }

   // entry size in kilobytes
   @Override
   public final int sizeOf(Object key, Object value) {
      ((Number)key).intValue();
      Bitmap bitmap = (Bitmap)value;
      bitmap.getClass();
      // Integer division rounds down, so a bitmap under 1024 bytes counts as 0 toward maxSize.
      return bitmap.getByteCount() / 1024;
   }
}
