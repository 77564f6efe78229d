/*
 * Gathers small helpers: three static methods that build an exception and throw it, a TreeSet
 * factory, a fixed task result, and a double mapping whose behavior the value field selects.
 */
package unnamed;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.internal.zzsw;
import com.google.gson.internal.ObjectConstructor;

import java.util.TreeSet;

public final class ColorFunction implements DoubleFunction, ObjectConstructor, Continuation {

   public final int value;

public ColorFunction(int value) {
   this.value = value;
}

/**
 * zzsw is thrown, caught, and passed back out through sneakyThrow unchanged, so the caller
 * receives the original exception without a throws clause.
 */
public static void throwInvalidWireType() {
   try {
      throw new zzsw("Protocol message tag had invalid wire type.");
   } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
   }
}

   /**
    * For example, character 65 at index 3 gives "Failed writing A at index 3".
    */
   public static void throwWriteFailure(int character, int index) {
      StringBuilder builder = new StringBuilder("Failed writing ");
      builder.append((char)character);
      builder.append(" at index ");
      builder.append(index);
      String message = builder.toString();
      throw new ArrayIndexOutOfBoundsException(message);
   }

   public static void throwIllegalArgument(String str, Object obj, Object obj2) {
      // Nulls print as text: ("bad ", null, 5) gives "bad null5".
      throw new IllegalArgumentException(str.concat(String.valueOf(obj)) + obj2);
   }

@Override
public Object construct() {
   return new TreeSet();
}

@Override
public double invoke(double input) {
   double magnitude = input;
   // Any nonzero value makes this method the identity.
   if (this.value != 0) {
      return input;
   } else {
      if (input < 0.0D) {
         magnitude = -input;
      }

      double divisor;
      // Above the threshold the power branch applies, and below it a plain division; the sign is
      // stripped first and restored at the end. For example, -0.5 maps to about -0.7354, and 0.001
      // maps to about 0.01292.
      if (magnitude >= 0.0031308049535603718D) {
         magnitude = Math.pow(magnitude, 0.4166666666666667D) - 0.05213270142180095D;
         divisor = 0.9478672985781991D;
      } else {
         divisor = 0.07739938080495357D;
      }

      return Math.copySign(magnitude / divisor, input);
   }
}

@Override
public Object then(Task task) {
   // The same boxed 403 comes back whatever task is passed.
   return 403;
}

   // rethrows a checked exception without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
