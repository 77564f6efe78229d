/*
 * Runs when a tracer's span finishes. It calls the previous callback first, then the finished
 * callback held in the tracer's r.i, and last stops the tracer's performance collector. What the
 * collector gathered is stored in the shared AtomicReference given at construction, where other
 * code can read it.
 */
package unnamed;

import io.sentry.CompositePerformanceCollector;
import io.sentry.SentryTracer;
import io.sentry.SpanFinishedCallback;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public final class CompositeFinishCallback implements SpanFinishedCallback {
   public final SentryTracer tracer;
   public final SpanFinishedCallback previousCallback;
   public final AtomicReference performanceData;

   public CompositeFinishCallback(SentryTracer tracer, SpanFinishedCallback previousCallback, AtomicReference performanceData) {
      this.tracer = tracer;
      this.previousCallback = previousCallback;
      this.performanceData = performanceData;
   }

   @Override
   public final void execute(Span finishedSpan) {
      if (this.previousCallback != null) {
         this.previousCallback.execute(finishedSpan);
      }

      io.sentry.android.core.g finishedCallback = this.tracer.r.i;
      if (finishedCallback != null) {
         finishedCallback.execute(this.tracer);
      }

      CompositePerformanceCollector collector = this.tracer.q;
      // The reference is set only when the tracer has a collector, so without one it keeps
      // whatever value it held before.
      if (collector != null) {
         List<PerformanceCollectionData> collected = collector.stop(this.tracer);
         this.performanceData.set(collected);
      }

   }
}
