/*
 * Glide decoder that wraps a File source in a FileResource without reading it, ignoring width,
 * height and options.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileResourceDecoder implements ResourceDecoder
{
   @Override
   public final Resource decode(Object obj, int width, int height, Options options)
   {
      File file = (File) obj;
      return new FileResource(file);
   }

   @Override
   public final boolean handles(Object obj, Options options)
   {
      File file = (File) obj;
      // Accepts every source; a non-File object fails here with ClassCastException instead of
      // returning false.
      return true;
   }
}
