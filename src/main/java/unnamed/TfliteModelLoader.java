/*
 * Memory-maps a model asset read-only. Any I/O failure is wrapped in ModelLoadException, with the
 * model path in its message.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class TfliteModelLoader {

  public final Context context;

  public TfliteModelLoader(Context context) {
    this.context = context;
  }

  public final MappedByteBuffer loadModel(String modelPath) throws ModelLoadException {
    // The mapped buffer stays valid after try-with-resources closes the channel, stream and
    // descriptor.
    try (
      AssetFileDescriptor fileDescriptor = context.getAssets().openFd(modelPath);
      FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor());
      FileChannel fileChannel = inputStream.getChannel()) {
      // An asset can sit inside a larger file, so the mapping starts at the descriptor's offset
      // and spans only its declared length.
      long startOffset = fileDescriptor.getStartOffset();
      long length = fileDescriptor.getDeclaredLength();
      return fileChannel.map(FileChannel.MapMode.READ_ONLY, startOffset, length);
    } catch (IOException e) {
      throw new ModelLoadException(
              "Failed to load model: ".concat(modelPath),
              e);
    }
  }
}
