/*
 * Read side of an open-addressing hash set: elements sit in the elements array, and each slot has
 * one control byte, eight of them packed per long in control. contains hashes the element and
 * finds candidate slots, in a group of eight control bytes, whose low seven hash bits match. It
 * confirms each candidate with an equality test and probes onward until it finds the element or
 * reaches a group with an empty slot. equals, hashCode and toString walk the control words in slot
 * order and act only on full slots. This class only reads control, elements, capacity and size.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public abstract class OpenHashSet<E> {
   public long[] control;
   public Object[] elements;
   /**
    * Used as a bit mask for slot indexes, so wrapping is correct only when it is one less than a
    * power of two.
    */
   public int capacity;
   public int size;

   public final boolean contains(E element) {
      // The low seven bits of the mixed hash are compared with control bytes; the remaining bits
      // pick the starting slot.
      int hash = (element != null ? element.hashCode() : 0) * -862048943;
      int spread = hash ^ hash << 16;
      int h2 = spread & 0x7f;
      int capacity = this.capacity;
      int probeOffset = spread >>> 7 & capacity;
      int probeIndex = 0;

      while(true) {
         long[] controlArray = this.control;
         int slotIndex = probeOffset >> 3;
         int bitPos = (probeOffset & 7) << 3;
         long controlValue = controlArray[slotIndex] >>> bitPos;
         // group of 8 control bytes starting at probeOffset
         long group = controlArray[slotIndex + 1] << 64 - bitPos & -(long)bitPos >> 63 | controlValue;
         long matched = h2 * 72340172838076673L ^ group;
         long candidates = ~matched & matched - 72340172838076673L & 0x8080808080808080L;

         while(true) {
            int index;
            if (candidates != 0L) {
               // Trailing zeros divided by 8 give the byte within the group, which is added to the
               // start and wrapped with the mask.
               index = (Long.numberOfTrailingZeros(candidates) >> 3) + probeOffset & capacity;
               if (!kotlin.jvm.internal.Intrinsics.areEqual(this.elements[index], element)) {
                  // A hash match on the wrong element clears that bit, and the next candidate is
                  // tried.
                  candidates &= candidates - 1L;
                  continue;
               }
            } else {
               // no empty slot in this group: continue probing
               if ((group & ~group << 6 & 0x8080808080808080L) == 0L) {
                  // Steps grow by 8 each round: 8, then 16, then 24 beyond the previous start. An
                  // absent element is reported only once a group with an empty slot is seen, so
                  // the table must keep at least one empty slot.
                  probeIndex += 8;
                  probeOffset = probeOffset + probeIndex & capacity;
                  break;
               }

               index = -1;
            }

            return index >= 0;
         }
      }
   }

   public final boolean isEmpty() {
      return this.size == 0;
   }

   public final boolean isNotEmpty() {
      return this.size != 0;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else if (!(other instanceof OpenHashSet)) {
         return false;
      } else {
         OpenHashSet otherSet = (OpenHashSet)other;
         // Sizes are compared first; after that, every full element of this set must be found by
         // other.contains.
         if (otherSet.size != this.size) {
            return false;
         } else {
            Object[] elements = this.elements;
            long[] control = this.control;
            int m = control.length - 2;
            if (m >= 0) {
               int i = 0;

               while(true) {
                  long cur = control[i];
                  // Words whose eight bytes hold no full slot fail this test and are skipped
                  // whole.
                  if ((~cur << 7 & cur & 0x8080808080808080L) != -9187201950435737472L) {
                     // Gives 8 for every word before word m and 7 for word m, where the walk ends.
                     // For example, a control array of length 4 gives m of 2, and word 2 is read
                     // for 7 slots.
                     int slots = 8 - (~(i - m) >>> 31);

                     for(int j = 0; j < slots; ++j) {
                        // a control byte below 0x80 marks a full slot
                        if ((0xffL & cur) < 128L && !otherSet.contains(elements[(i << 3) + j])) {
                           return false;
                        }

                        cur >>= 8;
                     }

                     if (slots != 8) {
                        return true;
                     }
                  }

                  if (i == m) {
                     return true;
                  }

                  ++i;
               }
            }

            return true;
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.size;
      Object[] elements = this.elements;
      long[] control = this.control;
      int m = control.length - 2;
      if (m >= 0) {
         int i = 0;

         while(true) {
            long cur = control[i];
            if ((~cur << 7 & cur & 0x8080808080808080L) != -9187201950435737472L) {
               int slots = 8 - (~(i - m) >>> 31);

               for(int j = 0; j < slots; ++j) {
                  if ((0xffL & cur) < 128L) {
                     Object element = elements[(i << 3) + j];
                     // Skipping the set itself avoids endless recursion. Nulls add 0, and because
                     // the hashes are summed, the result does not depend on slot order.
                     if (!kotlin.jvm.internal.Intrinsics.areEqual(element, this)) {
                        result += element != null ? element.hashCode() : 0;
                     }
                  }

                  cur >>= 8;
               }

               if (slots != 8) {
                  return result;
               }
            }

            if (i == m) {
               return result;
            }

            ++i;
         }
      }

      return result;
   }

   @Override
   public final String toString() {
      final class ElementFormatter extends kotlin.jvm.internal.Lambda implements Function1 {
         public ElementFormatter() {
            super(1);
         }

         @Override
         public final String invoke(Object it) {
            // The set itself prints as "(this)", and other elements go through String.valueOf, so
            // nulls print as "null".
            return it == OpenHashSet.this ? "(this)" : String.valueOf(it);
         }
      }

      ElementFormatter formatter = new ElementFormatter();
      StringBuilder sb = new StringBuilder("[");
      Object[] elements = this.elements;
      long[] control = this.control;
      int m = control.length - 2;
      if (m >= 0) {
         int i = 0;
         int count = 0;

         while(true) {
            long cur = control[i];
            if ((~cur << 7 & cur & 0x8080808080808080L) != -9187201950435737472L) {
               int slots = 8 - (~(i - m) >>> 31);

               for(int j = 0; j < slots; ++j) {
                  if ((0xffL & cur) < 128L) {
                     Object element = elements[(i << 3) + j];
                     if (count == -1) {
                        sb.append((CharSequence)"...");
                        return sb.toString();
                     }

                     if (count != 0) {
                        sb.append((CharSequence)", ");
                     }

                     sb.append((CharSequence)formatter.invoke(element));
                     ++count;
                  }

                  cur >>= 8;
               }

               if (slots != 8) {
                  break;
               }
            }

            if (i == m) {
               break;
            }

            ++i;
         }
      }

      sb.append((CharSequence)"]");
      return sb.toString();
   }
}
