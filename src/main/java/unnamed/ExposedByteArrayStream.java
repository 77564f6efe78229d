/*
 * A ByteArrayOutputStream whose getBuffer returns the internal array itself; only the first size()
 * bytes hold written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * 配列をさらすOutputStream。
 */
public final class ExposedByteArrayStream extends ByteArrayOutputStream {
  /**
   * {@link #buf}の配列をコピーせずに返します。
   */
  public final byte[] getBuffer() {
    byte[] buf = this.buf;
    return buf;
  }

  public ExposedByteArrayStream(int initialSize) {
    super(initialSize);
  }
}
