/*
 * Closeable whose close does nothing, for places that need a Closeable but hold no resource.
 */
package unnamed;

import java.io.Closeable;

public final class NoOpCloseable implements Closeable {

   @Override
   public final void close() {
      // no-op
   }
}
