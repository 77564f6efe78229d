/*
 * Presents several random-access sources as one continuous byte range. Each source becomes a
 * Segment with a global start and an inclusive end, and reads find the segment holding a position
 * and subtract its start. The last segment found is cached as current. When a read leaves it, the
 * old source moves to the front of a recently used queue, the oldest source past the limit is
 * closed, and the new segment's source is opened. The casts in getSegment require the instance to
 * be a PagedChannelSource and each source a MappedChannelSource.
 */
package unnamed;

import com.itextpdf.text.io.RandomAccessSource;

import java.util.Iterator;
import java.util.LinkedList;

public class ConcatRandomAccessSource implements RandomAccessSource {
   public final Segment[] segments;
   public final long totalLength;
   public Segment currentSegment;

   public ConcatRandomAccessSource(RandomAccessSource[] sources) {
      this.segments = new Segment[sources.length];
      long currentOffset = 0L;

      // Offsets add up in source order: lengths 10 and 5 give segments 0..9 and 10..14 and a total
      // length of 15.
      for(int i = 0; i < sources.length; ++i) {
         this.segments[i] = new Segment(sources[i], currentOffset);
         currentOffset += sources[i].length();
      }

      this.totalLength = currentOffset;
      // At least one source is needed, because the last segment is made current and its source is
      // opened right away.
      this.currentSegment = this.segments[sources.length - 1];
      ((MappedChannelSource)this.currentSegment.source).open();
   }

   /**
    * Returns the segment whose range holds offset, or null when offset is at or past the total
    * length or no segment from the guessed index onward holds it.
    */
   public final Segment getSegment(long offset) {
      if (offset < this.totalLength) {
         if (offset >= this.currentSegment.offset && offset <= this.currentSegment.endOffset) {
            return this.currentSegment;
         }

         RandomAccessSource src = this.currentSegment.source;
         PagedChannelSource paged = (PagedChannelSource)this;
         PagedChannelSource.RecentSources recent = paged.recentSources;
         LinkedList queue = recent.queue;
         RandomAccessSource toClose = null;
         // Move the released source to the front of the recently used list; the oldest one beyond the limit is evicted.
         if (queue.size() <= 0 || queue.getFirst() != src) {
            boolean found = false;
            Iterator iterator = queue.iterator();
            while (iterator.hasNext()) {
               if (src == iterator.next()) {
                  found = true;
                  break;
               }
            }
            if (found) {
               iterator.remove();
               queue.addFirst(src);
            } else {
               queue.addFirst(src);
               if (queue.size() > recent.limit) {
                  toClose = (RandomAccessSource)queue.removeLast();
               }
            }
         }
         if (toClose != null) {
            toClose.close();
         }

         // The scan starts at offset / pageSize and only moves forward. With a pageSize of 4096
         // and offset 10000 it begins at index 2, so segments are expected to hold about one page
         // each.
         for(int approxIndex = (int)(offset / paged.pageSize); approxIndex < this.segments.length; ++approxIndex) {
            Segment seg = this.segments[approxIndex];
            if (offset >= seg.offset && offset <= seg.endOffset) {
               // The chosen segment becomes current and its source is opened before any byte is
               // read from it.
               this.currentSegment = seg;
               ((MappedChannelSource)this.currentSegment.source).open();
               return this.currentSegment;
            }
         }
      }

      return null;
   }

   @Override
   public void close() {
      Segment[] segs = this.segments;
      int count = segs.length;

      for(int idx = 0; idx < count; ++idx) {
         Segment seg = segs[idx];
         seg.source.close();
      }

   }

   @Override
   public final int get(long position) {
      Segment seg = this.getSegment(position);
      if (seg == null) {
         return -1;
      } else {
         // The global position minus the segment start gives the position inside that source, so
         // 12 in a segment starting at 10 reads byte 2.
         return seg.source.get(position - seg.offset);
      }
   }

   @Override
   public final long length() {
      return this.totalLength;
   }

   @Override
   public final int get(long position, byte[] bytes, int off, int len) {
      Segment seg = this.getSegment(position);
      if (seg == null) {
         return -1;
      } else {
         // Only the first chunk starts partway into a segment. After each chunk the next segment
         // is looked up from the advanced global position, and reading starts at its offset 0.
         long inSegOffset = position - seg.offset;
         int totalRead = 0;
         int remaining = len;

         while(true) {
            // The loop ends once len bytes are read, no segment holds the position, or a source
            // returns -1.
            if (remaining > 0 && seg != null && inSegOffset <= seg.source.length()) {
               RandomAccessSource src = seg.source;
               int count = src.get(inSegOffset, bytes, off, remaining);
               if (count != -1) {
                  off += count;
                  position += (long)count;
                  totalRead += count;
                  remaining -= count;
                  seg = this.getSegment(position);
                  inSegOffset = 0L;
                  continue;
               }
            }

            // -1 is returned only when nothing was read, so a short read still reports how many
            // bytes it copied.
            return totalRead == 0 ? -1 : totalRead;
         }
      }
   }

   public static final class Segment {
      public final RandomAccessSource source;
      public final long offset;
      public final long endOffset;

      public Segment(RandomAccessSource source, long offset) {
         this.source = source;
         this.offset = offset;
         // endOffset is inclusive: length 10 at offset 0 gives 9, and an empty source ends one
         // before its own start.
         this.endOffset = source.length() + offset - 1L;
      }
   }
}
