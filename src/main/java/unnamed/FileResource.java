/*
 * Wraps a non-null File as a Glide Resource. It reports a size of 1 whatever the file's length,
 * and recycle does nothing.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public final class FileResource implements Resource {
  public final File file;

  public FileResource(File file) {
    super();
    // A null file fails here, so get never returns null.
    ArgumentChecks.requireNonNull(file, "Argument must not be null");
    this.file = file;
  }

  @Override
  public Object get() {
    return this.file;
  }

  @Override
  public Class<File> getResourceClass() {
    return (Class<File>) this.file.getClass();
  }

  @Override
  public int getSize() {
    return 1;
  }

  @Override
  public void recycle() {
  }
}
