/*
 * Tests a list of layout items by the gaps between neighbors. For each consecutive pair it takes
 * the absolute x and y differences of their packed positions. It folds all those pairs into one
 * packed value with PackedPair.combine. It returns true when that value's y part is smaller than
 * its x part, and lists with fewer than two items return true at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SpacingUtils {

   public static final boolean allPairsSeparated(ArrayList items) {
      if (items.size() < 2) {
         return true;
      } else {
         List distances;
         if (items.size() <= 1) {
            distances = kotlin.collections.EmptyList.INSTANCE;
         } else {
            ArrayList distanceList = new ArrayList();
            // previous trails one step behind current, so n items give n-1 pairs.
            Object previous = items.get(0);
            int lastIndex = items.size() - 1;

            for (int index = 0; index < lastIndex; ++index) {
               Object current = items.get(index + 1);
               LayoutItem currentItem = (LayoutItem) current;
               LayoutItem previousItem = (LayoutItem) previous;

               // Positions pack x in the high 32 bits and y in the low 32 bits as float bits.
               // Items at (10,5) and (4,9) give deltaX 6 and deltaY 4.
               float deltaX = Math.abs(Float.intBitsToFloat((int)(previousItem.getGeometry().getPosition() >> 32))
                  - Float.intBitsToFloat((int)(currentItem.getGeometry().getPosition() >> 32)));
               float deltaY = Math.abs(Float.intBitsToFloat((int)(previousItem.getGeometry().getPosition() & 0xFFFFFFFFL))
                  - Float.intBitsToFloat((int)(currentItem.getGeometry().getPosition() & 0xFFFFFFFFL)));

               // Repacked the same way, with x high and y low; masking the low word stops its sign
               // from filling the high bits.
               long packed = ((long) Float.floatToRawIntBits(deltaX) << 32)
                  | (long)Float.floatToRawIntBits(deltaY) & 0xFFFFFFFFL;
               distanceList.add(new PackedPair(packed));

               previous = current;
            }

            distances = distanceList;
         }

         long minDistPacked;
         // A single pair needs no folding.
         if (distances.size() == 1) {
            minDistPacked = ((PackedPair)kotlin.collections.CollectionsKt.first(distances)).packed;
         } else {
            if (distances.isEmpty()) {
               ErrorUtils.fail("Empty collection can't be reduced.");
            }
            Object accumulator = kotlin.collections.CollectionsKt.first(distances);
            int lastIndex = distances.size() - 1;
            if (1 <= lastIndex) {
               // Left fold from index 1 to the last pair, so three pairs d0, d1, d2 give
               // combine(combine(d0,d1),d2).
               for (int index = 1; ; ++index) {
                  long nextElement = ((PackedPair)distances.get(index)).packed;
                  long combined = PackedPair.combine(((PackedPair)accumulator).packed, nextElement);
                  accumulator = new PackedPair(combined);
                  if (index == lastIndex) {
                     break;
                  }
               }
            }
            minDistPacked = ((PackedPair)accumulator).packed;
         }

         float minX = Float.intBitsToFloat((int)(minDistPacked >> 32));
         float minY = Float.intBitsToFloat((int)(minDistPacked & 0xFFFFFFFFL));

         // The comparison is strict, so equal parts give false. For the single pair (6,4) above, 4
         // < 6 gives true.
         return minY < minX;
      }
   }
}
