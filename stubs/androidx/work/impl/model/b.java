// Stand-in for WorkManager's WorkSpec under the shrunk name b (fields a..y, generation left out) that the fragments in
// unnamed use; c is WorkSpec.WorkInfoPojo under its shrunk name. Defaults are WorkSpec's.
package androidx.work.impl.model;

import androidx.work.OverwritingInputMerger;
import androidx.work.WorkInfo;
import androidx.work.WorkRequest;

import java.util.List;

import unnamed.BackoffMode;
import unnamed.QuotaPolicy;
import unnamed.RetryBackoff;
import unnamed.WorkConstraints;
import unnamed.WorkState;

/**
 * Unlike WorkSpec, a Kotlin data class, this stub has no equals, hashCode or copy and none of
 * WorkSpec's helpers such as isPeriodic or calculateNextRunTime. Every field but x is final,
 * whereas WorkSpec lets state, runAttemptCount and other fields be reassigned.
 */
public final class b {
    public final String a;
    public final WorkState b;
    public final String c;
    public final String d;
    public final androidx.work.a e;
    public final androidx.work.a f;
    public final long g;
    public final long h;
    public final long i;
    public final WorkConstraints j;
    public final int k;
    public final RetryBackoff l;
    public final long m;
    public final long n;
    public final long o;
    public final long p;
    public final boolean q;
    public final QuotaPolicy r;
    public final int s;
    public final long u;
    public final int v;
    public final int w;
    public String x;
    public final Boolean y;

    /**
     * Each set bit of defaults gives that WorkSpec parameter its default instead of the value passed: bit 0 id,
     * 1 state ... 18 periodCount, 19 generation (never passed here), 20 nextScheduleTimeOverride ... 24
     * backoffOnSystemInterruptions.
     */
    public b(String id, WorkState state, String workerClassName, String inputMergerClassName, androidx.work.a input,
            androidx.work.a output, long initialDelay, long intervalDuration, long flexDuration,
            WorkConstraints constraints, int runAttemptCount, RetryBackoff backoffPolicy, long backoffDelayDuration,
            long lastEnqueueTime, long minimumRetentionDuration, long scheduleRequestedAt, boolean expedited,
            QuotaPolicy outOfQuotaPolicy, int periodCount, long nextScheduleTimeOverride,
            int nextScheduleTimeOverrideGeneration, int stopReason, String traceTag,
            Boolean backoffOnSystemInterruptions, int defaults) {
        this.a = id;
        this.b = (defaults & (1 << 1)) != 0 ? WorkState.ENQUEUED : state;
        this.c = workerClassName;
        this.d = (defaults & (1 << 3)) != 0 ? OverwritingInputMerger.class.getName() : inputMergerClassName;
        this.e = (defaults & (1 << 4)) != 0 ? androidx.work.a.b_3 : input;
        this.f = (defaults & (1 << 5)) != 0 ? androidx.work.a.b_3 : output;
        this.g = (defaults & (1 << 6)) != 0 ? 0L : initialDelay;
        this.h = (defaults & (1 << 7)) != 0 ? 0L : intervalDuration;
        this.i = (defaults & (1 << 8)) != 0 ? 0L : flexDuration;
        this.j = (defaults & (1 << 9)) != 0 ? WorkConstraints.NONE : constraints;
        this.k = (defaults & (1 << 10)) != 0 ? 0 : runAttemptCount;
        this.l = (defaults & (1 << 11)) != 0 ? BackoffMode.EXPONENTIAL : backoffPolicy;
        this.m = (defaults & (1 << 12)) != 0 ? WorkRequest.DEFAULT_BACKOFF_DELAY_MILLIS : backoffDelayDuration;
        this.n = (defaults & (1 << 13)) != 0 ? -1L : lastEnqueueTime;
        this.o = (defaults & (1 << 14)) != 0 ? 0L : minimumRetentionDuration;
        this.p = (defaults & (1 << 15)) != 0 ? WorkSpec.SCHEDULE_NOT_REQUESTED_YET : scheduleRequestedAt;
        this.q = (defaults & (1 << 16)) == 0 && expedited;
        this.r = (defaults & (1 << 17)) != 0 ? QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST : outOfQuotaPolicy;
        this.s = (defaults & (1 << 18)) != 0 ? 0 : periodCount;
        this.u = (defaults & (1 << 20)) != 0 ? Long.MAX_VALUE : nextScheduleTimeOverride;
        this.v = (defaults & (1 << 21)) != 0 ? 0 : nextScheduleTimeOverrideGeneration;
        this.w = (defaults & (1 << 22)) != 0 ? WorkInfo.STOP_REASON_NOT_STOPPED : stopReason;
        this.x = (defaults & (1 << 23)) != 0 ? null : traceTag;
        this.y = (defaults & (1 << 24)) != 0 ? null : backoffOnSystemInterruptions;
    }

    /** WorkSpec.WorkInfoPojo: one work spec's row as a WorkInfo is made of, with its tags and progress. */
    public static final class c {
        public final String id;
        public final WorkState state;
        public final androidx.work.a output;
        public final long initialDelay;
        public final long intervalDuration;
        public final long flexDuration;
        public final WorkConstraints constraints;
        public final int runAttemptCount;
        public final BackoffMode backoffPolicy;
        public final long backoffDelayDuration;
        public final long lastEnqueueTime;
        public final int periodCount;
        public final int generation;
        public final long nextScheduleTimeOverride;
        public final int stopReason;
        public final List<String> tags;
        public final List<androidx.work.a> progress;

        /**
         * Stores each argument as given. Unlike WorkSpec.WorkInfoPojo, there is no toWorkInfo
         * here, so nothing turns this row into a WorkInfo.
         */
        public c(String id, WorkState state, androidx.work.a output, long initialDelay, long intervalDuration,
                long flexDuration, WorkConstraints constraints, int runAttemptCount, BackoffMode backoffPolicy,
                long backoffDelayDuration, long lastEnqueueTime, int periodCount, int generation,
                long nextScheduleTimeOverride, int stopReason, List<String> tags, List<androidx.work.a> progress) {
            this.id = id;
            this.state = state;
            this.output = output;
            this.initialDelay = initialDelay;
            this.intervalDuration = intervalDuration;
            this.flexDuration = flexDuration;
            this.constraints = constraints;
            this.runAttemptCount = runAttemptCount;
            this.backoffPolicy = backoffPolicy;
            this.backoffDelayDuration = backoffDelayDuration;
            this.lastEnqueueTime = lastEnqueueTime;
            this.periodCount = periodCount;
            this.generation = generation;
            this.nextScheduleTimeOverride = nextScheduleTimeOverride;
            this.stopReason = stopReason;
            this.tags = tags;
            this.progress = progress;
        }
    }
}
