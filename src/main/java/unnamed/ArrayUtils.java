package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ArrayUtils extends ArrayUtils2 {
   public static <T> int indexOf(T[] array, T element) {
      int i = 0;
      if (element == null) {
         int length = array.length;

         for (int index = 0; index < length; index++) {
            if (array[index] == null) {
               return index;
            }
         }
      } else {
         int length = array.length;

         for (int index = 0; index < length; index++) {
            if (element.equals(array[index])) {
               return i;
            }

            i++;
         }
      }

      return -1;
   }

   // Bits of defaults: 1 selects ", " as separator (else ","), 2 clears the prefix, 4 clears the postfix.
   public static String joinToString(Object[] array, String prefix, String postfix, int defaults) {
      int count = 0;
      String separator = (defaults & 1) != 0 ? ", " : ",";
      prefix = (defaults & 2) != 0 ? "" : prefix;
      postfix = (defaults & 4) != 0 ? "" : postfix;
      StringBuilder buffer = new StringBuilder();
      buffer.append(prefix);

      for (Object element : array) {
         count++;
         if (count > 1) {
            buffer.append(separator);
         }

         kotlin.text.StringsKt.appendElement(buffer, element, null);
      }

      buffer.append(postfix);
      return buffer.toString();
   }

   public static char single(char[] chars) {
      switch (chars.length) {
         case 0:
            CollectionSystemProperties.throwNoSuchElement("Array is empty.");
            return '\u0000';
         case 1:
            return chars[0];
         default:
            ShowReportInsetsListener.fail("Array has more than one element.");
            return '\u0000';
      }
   }

   public static List<Double> asDoubleList(double[] values) {
      switch (values.length) {
         case 0:
            return kotlin.collections.EmptyList.INSTANCE;
         case 1:
            return Utils.singletonListOf(values[0]);
         default:
            ArrayList result = new ArrayList(values.length);

            for (double value : values) {
               result.add(Double.valueOf(value));
            }

            return result;
      }
   }

   public static List<Float> asFloatList(float[] values) {
      switch (values.length) {
         case 0:
            return kotlin.collections.EmptyList.INSTANCE;
         case 1:
            return Utils.singletonListOf(values[0]);
         default:
            ArrayList result = new ArrayList(values.length);

            for (float value : values) {
               result.add(Float.valueOf(value));
            }

            return result;
      }
   }

   public static List<Integer> asIntList(int[] values) {
      switch (values.length) {
         case 0:
            return kotlin.collections.EmptyList.INSTANCE;
         case 1:
            return Utils.singletonListOf(values[0]);
         default:
            ArrayList result = new ArrayList(values.length);

            for (int value : values) {
               result.add(value);
            }

            return result;
      }
   }

   public static List<Long> asLongList(long[] values) {
      switch (values.length) {
         case 0:
            return kotlin.collections.EmptyList.INSTANCE;
         case 1:
            return Utils.singletonListOf(values[0]);
         default:
            ArrayList result = new ArrayList(values.length);

            for (long value : values) {
               result.add(Long.valueOf(value));
            }

            return result;
      }
   }

   public static <T> List<T> asList(T[] array) {
      switch (array.length) {
         case 0:
            return kotlin.collections.EmptyList.INSTANCE;
         case 1:
            return Utils.singletonListOf(array[0]);
         default:
            return new ArrayList(new ArrayAsList(array, false));
      }
   }

   public static List<Boolean> asBooleanList(boolean[] values) {
      switch (values.length) {
         case 0:
            return kotlin.collections.EmptyList.INSTANCE;
         case 1:
            return Utils.singletonListOf(values[0]);
         default:
            ArrayList result = new ArrayList(values.length);

            for (boolean value : values) {
               result.add(Boolean.valueOf(value));
            }

            return result;
      }
   }

   public static <T> Set<T> toLinkedSet(T[] array) {
      switch (array.length) {
         case 0:
            return kotlin.collections.EmptySet.INSTANCE;
         case 1:
            return Collections.singleton(array[0]);
         default:
            LinkedHashSet<T> result = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(array.length));

            for (T item : array) {
               result.add(item);
            }

            return result;
      }
   }

   public static boolean containsInt(int[] values, int element) {
      int length = values.length;
      int found = -1;
      int index = 0;

      while (true) {
         if (index < length) {
            if (element != values[index]) {
               index++;
               continue;
            }

            found = index;
         }

         return found >= 0;
      }
   }

   public static <T> boolean contains(T[] array, T element) {
      return indexOf(array, element) >= 0;
   }

   public static ArrayList filterNotNull(Object[] array) {
      ArrayList destination = new ArrayList();

      for (Object element : array) {
         if (element != null) {
            destination.add(element);
         }
      }

      return destination;
   }

   public static int lastIndexOfLongs(long[] values) {
      return values.length - 1;
   }

   public static Object getOrNull(int index, Object[] array) {
      return (index >= 0 && index < array.length) ? array[index] : null;
   }

   protected ArrayUtils() {
      super();
   }
}
