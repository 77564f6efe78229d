/*
 * Wraps an output stream, adds the byte count of every write to count and forwards the call
 * unchanged. flush and close only delegate.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
   public final OutputStream out;
   public long count = 0L;

   public CountingOutputStream(OutputStream out) {
      this.out = out;
   }

   @Override
   public final void write(int b) {
      try {
         // count grows before the write, so bytes of a write that then throws are still counted.
         ++this.count;
         this.out.write(b);
      } catch (Throwable t) {
         // These two writes declare no IOException, so sneakyThrow rethrows the checked exception
         // from the wrapped stream unchanged.
         throw sneakyThrow(t);
      }
   }

   @Override
   public final void write(byte[] bytes) {
      try {
         this.count += (long)bytes.length;
         this.out.write(bytes);
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   @Override
   public final void write(byte[] bytes, int offset, int length) throws IOException {
      // Only the slice length is added, not the length of the whole array.
      this.count += (long)length;
      this.out.write(bytes, offset, length);
   }

   @Override
   public final void flush() throws IOException {
      this.out.flush();
   }

   @Override
   public final void close() throws IOException {
      this.out.close();
   }

   // Rethrows a checked exception from a method that does not declare it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
