/*
 * Static helpers for mixing hashes and for throwing exceptions with built messages, plus two
 * callbacks. One callback is a color transfer function that passes its input to
 * ColorTransferUtils.evaluate with the shared params. The other is an insets listener that pads a
 * view by the system bars. throwIoError raises a checked IOException without declaring it, while
 * throwIllegalArgument raises an unchecked one.
 */
package unnamed;

import android.view.View;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.weldazo.hrstudio.activity.GPSMapWorkCheckActivity;

import java.io.IOException;

public final class ErrorAndHashUtils implements DoubleFunction, OnApplyWindowInsetsListener {
   /**
    * The first hash goes through the helper l before the plain sum, and the additions wrap on int
    * overflow.
    */
   public static int combineHashes(int hash1, int hash2, int hash3, int hash4) {
      return com.google.crypto.tink.shaded.protobuf.h.l(hash1) + hash2 + hash3 + hash4;
   }

   public static int combineHashWithLong(int baseHash, int multiplier, long value) {
      // Long.hashCode XORs the value's high and low 32 bits before the base is added. For example,
      // value 5, base 3 and multiplier 31 give (5+3)*31 = 248.
      return (Long.hashCode(value) + baseHash) * multiplier;
   }

   public static void throwIoError(String prefix, long value1, Object value2, long value3) {
      // The message is the prefix followed by the three values with no separators: prefix "n="
      // with 1, "x", 2 gives "n=1x2".
      try {
         String message = new StringBuilder(prefix).append(value1).append(value2).append(value3).toString();
         throw new IOException(message);
      } catch (Throwable thrown) {
         // rethrow passes the IOException on unchanged but unchecked, so callers need no throws
         // clause.
         throw rethrow(thrown);
      }
   }

   public static void throwIllegalArgument(String prefix, Object value1, Object value2, Object value3) {
      StringBuilder var5 = new StringBuilder(prefix);
      var5.append(value1).append(value2).append(value3);
      throw new IllegalArgumentException(var5.toString());
   }

   @Override
   public final double invoke(double value) {
      float[] matrix = ColorTransferUtils.matrix;
      return ColorTransferUtils.evaluate(ColorTransferUtils.params, value);
   }

   @Override
   public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      int flag = GPSMapWorkCheckActivity.INITIAL_FLAG;
      androidx.core.graphics.Insets systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars());
      // Any existing padding is replaced by the system bar insets, and the insets are returned as
      // received.
      view.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
      return insets;
   }

   // Rethrows any throwable, including checked ones, without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates as it is. The
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
