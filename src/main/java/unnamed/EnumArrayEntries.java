/*
 * Read-only list view over an enum array. Lookups by value use the enum's ordinal as the index
 * instead of scanning. A value counts as present only if the slot at its ordinal holds that same
 * instance, which relies on the array being in ordinal order.
 */
package unnamed;

import java.io.Serializable;
import java.util.RandomAccess;

import kotlin.enums.EnumEntries;

public final class EnumArrayEntries<T extends Enum<T>> extends AbstractReadOnlyList implements EnumEntries, RandomAccess, Serializable {
   public final T[] entries;

   public EnumArrayEntries(T[] entries) {
      super(0);
      this.entries = entries;
   }

   @Override
   public final int getSize() {
      return this.entries.length;
   }

   @Override
   public final boolean contains(Object value) {
      boolean isEnum = value instanceof Enum;
      boolean found = false;
      if (!isEnum) {
         return false;
      } else {
         T[] entries = this.entries;
         int ordinal = ((Enum)value).ordinal();
         // getOrNull gives null for an out-of-range ordinal, so an enum with ordinal 2 against a
         // 2-entry array compares null with the value and returns false.
         if (kotlin.collections.ArraysKt.getOrNull(entries, ordinal) == value) {
            found = true;
         }

         return found;
      }
   }

   @Override
   public final Object get(int index) {
      T[] entries = this.entries;
      int size = entries.length;
      // Bounds are checked here, and an out-of-range index goes to the error helper with a message
      // built from the index and the size.
      if (index >= 0 && index < size) {
         return entries[index];
      } else {
         ErrorHelper.throwIndexOutOfBounds(MessageBuilder.build("index: ", index, size, ", size: "));
         return null;
      }
   }

   @Override
   public final int indexOf(Object value) {
      if (!(value instanceof Enum)) {
         return -1;
      } else {
         int ordinal = ((Enum)value).ordinal();
         // Identity comparison: an enum of another type that happens to share the ordinal gives
         // -1.
         if (kotlin.collections.ArraysKt.getOrNull(this.entries, ordinal) != value) {
            ordinal = -1;
         }

         return ordinal;
      }
   }

   @Override
   public final int lastIndexOf(Object value) {
      if (!(value instanceof Enum)) {
         return -1;
      } else {
         // Same single-slot lookup as indexOf, so the first and last index are always the same.
         int ordinal = ((Enum)value).ordinal();
         if (kotlin.collections.ArraysKt.getOrNull(this.entries, ordinal) != value) {
            ordinal = -1;
         }

         return ordinal;
      }
   }
}
