/*
 * Callback called for each extra-field record of a zip entry with its tag and data size. It writes
 * into refs and holders shared with its creator. Tag 1 (zip64) replaces each of the uncompressed
 * size, compressed size and local header offset that holds 0xFFFFFFFF with the next little-endian
 * long, in that order. Tag 10 (NTFS) skips four bytes and hands the rest to a sub-record reader
 * that fills the three time holders. Other tags read nothing here.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ZipExtraFieldParser implements Function2 {
   /**
    * Its enabled flag records that a zip64 record was seen, so a second one is rejected.
    */
   public final NetworkState extraFlags;
   /**
    * Smallest zip64 record size accepted.
    */
   public final long minLength;
   public final kotlin.jvm.internal.Ref.LongRef uncompressedSize;
   public final ZipByteSource source;
   public final kotlin.jvm.internal.Ref.LongRef compressedSize;
   public final kotlin.jvm.internal.Ref.LongRef localHeaderOffset;
   public final ObjectHolder mtime;
   public final ObjectHolder atime;
   public final ObjectHolder ctime;

   public ZipExtraFieldParser(NetworkState extraFlags, long minLength, kotlin.jvm.internal.Ref.LongRef uncompressedSize, ZipByteSource source, kotlin.jvm.internal.Ref.LongRef compressedSize, kotlin.jvm.internal.Ref.LongRef localHeaderOffset, ObjectHolder mtime, ObjectHolder atime, ObjectHolder ctime) {
      this.extraFlags = extraFlags;
      this.minLength = minLength;
      this.uncompressedSize = uncompressedSize;
      this.source = source;
      this.compressedSize = compressedSize;
      this.localHeaderOffset = localHeaderOffset;
      this.mtime = mtime;
      this.atime = atime;
      this.ctime = ctime;
   }

   @Override
   public final Object invoke(Object tagValue, Object sizeValue) {
      int tag = (Integer) tagValue;
      long size = (Long) sizeValue;
      ZipByteSource source = this.source;
      if (tag != 1) {
         if (tag == 10) {
            // A record shorter than the four skipped bytes is rejected.
            if (size < 4L) {
               ZipErrors.raise("bad zip: NTFS extra too short");
               return null;
            }

            source.skip(4L);
            ky3ExtraReader(source, size);
         }
      } else {
         NetworkState flags = this.extraFlags;
         if (flags.enabled) {
            ZipErrors.raise("bad zip: zip64 extra repeated");
            return null;
         }

         // Set before the length check, so even a too-short record counts as seen.
         flags.enabled = true;
         if (size < this.minLength) {
            ZipErrors.raise("bad zip: zip64 extra too short");
            return null;
         }

         // 0xFFFFFFFF marks a value stored in the zip64 extra field
         kotlin.jvm.internal.Ref.LongRef uncompressedSize = this.uncompressedSize;
         long uncompressed = uncompressedSize.element;
         // A long is read only for fields that hold the marker, in this fixed order. If only the
         // compressed size holds it, the first long read goes to the compressed size.
         uncompressedSize.element = uncompressed == 4294967295L ? source.readLongLe() : uncompressed;
         kotlin.jvm.internal.Ref.LongRef compressedRef = this.compressedSize;
         long compressedSize2 = compressedRef.element;
         compressedRef.element = compressedSize2 == 4294967295L ? source.readLongLe() : compressedSize2;
         kotlin.jvm.internal.Ref.LongRef offsetRef = this.localHeaderOffset;
         long offset = offsetRef.element;
         offsetRef.element = offset == 4294967295L ? source.readLongLe() : offset;
      }

      // Unit is returned whether or not the tag was handled.
      return kotlin.Unit.INSTANCE;
   }

   private void ky3ExtraReader(ZipByteSource source, long size) {
      // The sub-record reader gets the remaining size - 4 bytes, cast to int.
      ZipParsing.readExtraFields(source, (int) (size - 4L), new NtfsTimestampParser(source, this.mtime, this.atime, this.ctime));
   }
}
