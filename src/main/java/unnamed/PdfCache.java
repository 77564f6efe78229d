package unnamed;

import android.content.Context;

import java.io.File;

public final class PdfCache {
   public final BitmapLruCache memoryCache;
   public final File cacheDir;

   public PdfCache(Context context) {
      // An eighth of the maximum heap, in kilobytes, goes to the memory cache.
      int maxMemoryKb = (int)(Runtime.getRuntime().maxMemory() / 1024L);
      // For example, a 256 MB heap gives 262144 KB, so the cache gets 32768 KB.
      this.memoryCache = new BitmapLruCache(maxMemoryKb / 8);
      // The directory is created at construction if absent.
      this.cacheDir = new File(context.getCacheDir(), "___pdf___cache___");
      if (!this.cacheDir.exists()) {
         this.cacheDir.mkdirs();
      }

   }
}
