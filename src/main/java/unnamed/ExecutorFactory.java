/*
 * Dagger factory whose get builds a new single-thread executor wrapped in a LoggingExecutor on
 * every call, while InstanceHolder keeps one shared factory instance.
 */
package unnamed;

import com.google.android.datatransport.runtime.dagger.internal.Factory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ExecutorFactory implements Factory {
   @Override
   public final Object get() {
      ExecutorService executor = Executors.newSingleThreadExecutor();
      return new LoggingExecutor(executor);
   }

   public static final class InstanceHolder {
      public static final ExecutorFactory INSTANCE = new ExecutorFactory();
   }
}
