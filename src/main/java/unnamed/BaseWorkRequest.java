/*
 * Holds a work request's id, spec and tag set, plus a generic builder that fills those three
 * before a subclass turns them into a request. The builder starts with a random id, a spec holding
 * that id and the worker class name, and a tag set seeded with the same class name. build() first
 * asks the subclass for the request through createWorkRequest. It then checks and adjusts the spec
 * in place, and finally gives the builder a fresh id and a rebuilt spec for any later use.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

public abstract class BaseWorkRequest {
   public final UUID id;
   public final androidx.work.impl.model.b workSpec;
   /**
    * The constructor stores the given set itself, so the caller that passed it in still shares it.
    */
   public final Set<String> tags;

   public BaseWorkRequest(UUID id, androidx.work.impl.model.b workSpec, LinkedHashSet tags) {
      this.id = id;
      this.workSpec = workSpec;
      this.tags = tags;
   }

   /**
    * B is the concrete builder type, and W is the request type that build() returns through an
    * unchecked cast.
    */
   public abstract static class Builder<B extends Builder<B, ?>, W extends BaseWorkRequest> {
      public UUID id;
      public androidx.work.impl.model.b workSpec;
      public final LinkedHashSet tags;

      public Builder(Class<? extends androidx.work.b> workerClass) {
         UUID randomId = UUID.randomUUID();
         this.id = randomId;
         this.workSpec = new androidx.work.impl.model.b(Objects.requireNonNull(this.id.toString()), null, workerClass.getName(), null, null, null, 0L, 0L, 0L, null, 0, null, 0L, 0L, 0L, 0L, false, null, 0, 0L, 0, 0, null, null, 33554426);
         String[] initialTags = {workerClass.getName()};
         // The set keeps insertion order, so the worker class name stays the first tag.
         LinkedHashSet tagSet = new LinkedHashSet<>(kotlin.collections.MapsKt.mapCapacity(1));
         tagSet.add(initialTags[0]);
         this.tags = tagSet;
      }

      public final W build() {
         // The request is made before the checks below, so the checks and the trace tag step act
         // on the spec after createWorkRequest has already run.
         BuiltRequest request = this.createWorkRequest();
         WorkConstraints constraints = this.workSpec.j;
         // Any trigger, or a battery, charging or idle requirement, counts here as a constraint
         // that cannot be combined with the q flag.
         int hasOtherConstraints = ((Collection)constraints.triggers).isEmpty() && !constraints.requiresBatteryNotLow && !constraints.requiresCharging && !constraints.requiresDeviceIdle ? 0 : 1;
         androidx.work.impl.model.b spec = this.workSpec;
         if (spec.q) {
            if (hasOtherConstraints != 0) {
               // On either failure the method calls Checks.fail and returns null instead of a
               // request.
               Checks.fail("Expedited jobs only support network and storage constraints");
               return null;
            }

            if (spec.g > 0L) {
               Checks.fail("Expedited jobs cannot be delayed");
               return null;
            }
         }

         String traceTag = spec.x;
         if (traceTag == null) {
            // derived from the last part of the worker class name, at most 127 chars
            List parts = kotlin.text.StringsKt.split(spec.c, new String[]{"."}, false, 0);
            String tag;
            if (parts.size() == 1) {
               tag = (String)parts.get(0);
            } else {
               tag = (String)kotlin.collections.CollectionsKt.last(parts);
            }

            spec.x = tag.length() > 127 ? kotlin.text.StringsKt.take(tag, 127) : tag;
         } else if (traceTag.length() > 127) {
            // A tag that was set beforehand is only shortened here, never replaced.
            this.workSpec.x = kotlin.text.StringsKt.take(traceTag, 127);
         }

         // A new id is drawn so that later use of this builder works with an id other than the one
         // in place when the request was made.
         UUID newId = UUID.randomUUID();
         this.id = newId;
         String idString = newId.toString();
         androidx.work.impl.model.b source = this.workSpec;
         String workerClassName = source.c;
         WorkState state = source.b;
         String inputMergerClassName = source.d;
         androidx.work.a input = new androidx.work.a(source.e);
         androidx.work.a output = new androidx.work.a(source.f);
         long initialDelay = source.g;
         long intervalDuration = source.h;
         long flexDuration = source.i;
         WorkConstraints copiedConstraints = new WorkConstraints(source.j);
         int runAttemptCount = source.k;
         RetryBackoff backoffPolicy = source.l;
         long backoffDelay = source.m;
         long lastEnqueueTime = source.n;
         long minimumRetention = source.o;
         long scheduleRequestedAt = source.p;
         boolean expedited = source.q;
         QuotaPolicy quotaPolicy = source.r;
         int periodCount = source.s;
         long nextScheduleOverride = source.u;
         int overrideGeneration = source.v;
         int stopReason = source.w;
         String copiedTraceTag = source.x;
         Boolean backoffOnInterruption = source.y;
         // The rebuilt spec takes every listed field from the old one but uses the new id string;
         // the input, the output and the constraints go through new constructor calls instead of
         // being handed over directly.
         this.workSpec = new androidx.work.impl.model.b(idString, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, copiedConstraints, runAttemptCount, backoffPolicy, backoffDelay, lastEnqueueTime, minimumRetention, scheduleRequestedAt, expedited, quotaPolicy, periodCount, nextScheduleOverride, overrideGeneration, stopReason, copiedTraceTag, backoffOnInterruption, 524288);
         return (W)request;
      }

      public abstract BuiltRequest createWorkRequest();
   }
}
