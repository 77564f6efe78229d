/*
 * Collects unrelated static helpers behind a shared INSTANCE: list builders from varargs or lists,
 * a stream copy that counts bytes, two operations on 16-byte blocks (padding a partial block, and
 * a one-bit left shift that folds 0x87 back in), and a window-info decorator that returns its
 * tracker unchanged.
 */
package unnamed;

import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowInfoTrackerDecorator;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.IgnorableReturnValue;

public class Utils implements WindowInfoTrackerDecorator {

  public static final Utils INSTANCE = new Utils();

  public static final IntTag ONE_SECOND_TAG = new IntTag(1000);

  static {
    new IntTag(1007);
    new IntTag(1008);
    new IntTag(1002);
  }

  /**
   * An empty vararg gives a new empty list; otherwise the elements are copied through ArrayAsList,
   * the same as arrayListOf.
   */
  public static ArrayList toArrayList(Object... vararg) {
    if (vararg.length == 0) {
      return new ArrayList();
    }
    return new ArrayList(new ArrayAsList(vararg, true));
  }

  /**
   * The cast requires a BuilderList. After checkIsMutable passes, the list is flagged read-only,
   * and a list of length 0 is replaced by the shared EMPTY.
   */
  public static BuilderList asMutableList(List list) {
    list.getClass();
    BuilderList mutableList = (BuilderList) list;
    mutableList.checkIsMutable();
    mutableList.isReadOnly = true;
    return mutableList.length > 0 ? mutableList : BuilderList.EMPTY;
  }

  // Pads a partial block with 0x80 followed by zeros up to 16 bytes.
  public static byte[] padBlock(byte[] x) {
    // Example: a 5-byte input yields those 5 bytes, then 0x80 at index 5, then ten zero bytes.
    if (!(x.length < 16)) {
      ShowReportInsetsListener.fail("x must be smaller than a block.");
      return null;
    }
    byte[] buf = Arrays.copyOf(x, 16);

    buf[x.length] = (byte) 0x80;
    return buf;
  }

  @IgnorableReturnValue
  public static final long copy(InputStream from, OutputStream to) throws IOException {
    int bytesRead;
    byte[] buffer = new byte[8192];
    long bytesCopied = 0L;
    bytesRead = from.read(buffer);
    while (bytesRead >= 0) {
      to.write(buffer, 0, bytesRead);
      bytesCopied += bytesRead;
      bytesRead = from.read(buffer);
    }
    return bytesCopied;
  }

  public static BuilderList emptyMutableList() {
    return new BuilderList(null);
  }

  // Shifts the 16-byte block left by one bit and XORs 0x87 into the last byte when the top bit was set.
  public static byte[] multiplyByX(byte[] v) {
    if (!(v.length == 16)) {
      ShowReportInsetsListener.fail("value must be a block.");
      return null;
    }
    byte[] result_buf = new byte[16];
    int i = 0;
    while (i < 16) {
      byte b = result_buf[i] = (byte) (v[i] << 1 & 0xFE);
      if (i < 15) {
        // The low bit comes from the top bit of the next byte, so the 16 bytes shift together as
        // one big-endian 128-bit value.
        result_buf[i] = (byte) (b | ((byte) (v[i + 1] >> 7 & 1)));
      }
      i++;
    }
    byte b = result_buf[15];

    // Shifting the signed byte v[0] right by 7 gives -1 when its top bit is set, so the mask
    // yields 0x87, and 0 otherwise; for example, v[0] = 0x80 XORs 0x87 into byte 15.
    result_buf[15] = (byte) (b ^ ((byte) (v[0] >> 7 & 0x87)));
    return result_buf;
  }

  public static int lastIndex(List list) {
    list.getClass();
    return list.size() - 1;
  }

  public static List singletonListOf(Object element) {
    List listOf = Collections.singletonList(element);
    listOf.getClass();
    return listOf;
  }

  public static List listOfAll(Object... vararg) {
    if (vararg.length <= 0) {
      return kotlin.collections.EmptyList.INSTANCE;
    }
    List list = Arrays.asList(vararg);
    list.getClass();
    return list;
  }

  public static ArrayList arrayListOf(Object... vararg) {
    if (vararg.length == 0) {
      return new ArrayList();
    }
    return new ArrayList(new ArrayAsList(vararg, true));
  }

  /**
   * A list of size 0 maps to the shared EmptyList and size 1 to a new singleton holding the same
   * element; larger lists are returned unchanged.
   */
  public static final List simplifyList(List it) {
    switch (it.size()) {
      case 0:
        return kotlin.collections.EmptyList.INSTANCE;
      case 1:
        return singletonListOf(it.get(0));
      default:
        return it;
    }
  }

  public static void throwIndexOverflow() {
    throw new ArithmeticException("Index overflow has happened.");
  }

  @Override // androidx.window.layout.WindowInfoTrackerDecorator
  public WindowInfoTracker decorate(WindowInfoTracker windowInfoTracker) {
    windowInfoTracker.getClass();
    return windowInfoTracker;
  }
}
