/*
 * Runs submitted tasks one at a time on a delegate executor: execute queues a wrapped task and
 * starts it only when nothing is current, and scheduleNext hands the next queued task to the
 * delegate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor2 implements Executor {
   public final Executor delegate;
   /**
    * The task last handed to the delegate; null means nothing is running, so the next execute
    * starts work at once.
    */
   public Runnable current;
   public final Object lock;
   public final ArrayDeque<Runnable> tasks;

   public SerialExecutor2(Executor delegate) {
      this.delegate = delegate;
      this.tasks = new ArrayDeque<>();
      this.lock = new Object();
   }

   public final void scheduleNext() {
      // Holding the lock while polling and setting current keeps execute from reading current
      // between those two steps.
      synchronized (this.lock) {
         Runnable next = this.tasks.poll();
         this.current = next;
         if (next != null) {
            this.delegate.execute(next);
         }
      }
   }

   @Override
   public final void execute(Runnable command) {
      synchronized (this.lock) {
         this.tasks.offer(new SerialTaskRunnable(0, command, this));
         if (this.current == null) {
            this.scheduleNext();
         }
      }
   }
}
