/*
 * Loads one work spec row by id, with its tag and progress lists, as a function applied to an open
 * SQLite connection. The statement is first stepped through to register every returned id as a key
 * in two maps, the relation loader is handed the connection and both maps, and then the statement
 * is reset and its first row mapped into the result with its constraints. Null is returned when no
 * row matches, and the statement is closed in every case.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WorkSpecByIdQuery implements Function1 {
    public final String workSpecId;
    public final androidx.work.impl.model.c relationLoader;

    public WorkSpecByIdQuery(String workSpecId, androidx.work.impl.model.c relationLoader) {
        this.workSpecId = workSpecId;
        this.relationLoader = relationLoader;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object o) {
        String workSpecId = this.workSpecId;
        androidx.work.impl.model.c relationLoader = this.relationLoader;
        SQLiteConnection connection = (SQLiteConnection) o;
        connection.getClass();
        SQLiteStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id=?");
        androidx.work.impl.model.b.c result;
        try {
            // SQLite parameter indexes start at 1, so this binds the single placeholder in the
            // WHERE clause.
            statement.bindText(1, workSpecId);
            // Both maps are keyed by the id in column 0 and start each id with an empty list, so
            // every returned id has an entry even if the loader adds nothing for it.
            RelationMap<String, List<String>> tagsById = new RelationMap<>();
            RelationMap<String, List<androidx.work.a>> progressById = new RelationMap<>();
            // The first pass only registers ids; the containsKey checks skip repeats, so a list
            // already present is never replaced.
            while (statement.step()) {
                String text = statement.getText(0);
                if (!tagsById.containsKey(text)) {
                    tagsById.put(text, new ArrayList<>());
                }
                String text2 = statement.getText(0);
                if (!progressById.containsKey(text2)) {
                    progressById.put(text2, new ArrayList<>());
                }
            }
            // Rewinds the statement so the later step reads the first row again from the start.
            statement.reset();
            relationLoader.b(connection, tagsById);
            relationLoader.a(connection, progressById);
            // Only the first matching row is mapped; with no row the result is null.
            if (statement.step()) {
                String text3 = statement.getText(0);
                // Column indexes follow the SELECT list order, e.g. 1 is state, 14 is
                // initial_delay and 22 is stop_reason, so changing the query means updating every
                // index.
                WorkState state = WorkConverters.intToState((int) statement.getLong(1));
                byte[] outputBlob = statement.getBlob(2);
                androidx.work.a emptyData = androidx.work.a.b_3;
                androidx.work.a output = androidx.work.a.b.a(outputBlob);
                int runAttemptCount = (int) statement.getLong(3);
                int generation = (int) statement.getLong(4);
                long initialDelay = statement.getLong(14);
                long intervalDuration = statement.getLong(15);
                long flexDuration = statement.getLong(16);
                BackoffMode backoffPolicy = WorkConverters.intToBackoffPolicy((int) statement.getLong(17));
                long backoffDelayDuration = statement.getLong(18);
                long lastEnqueueTime = statement.getLong(19);
                int periodCount = (int) statement.getLong(20);
                long nextScheduleTimeOverride = statement.getLong(21);
                int stopReason = (int) statement.getLong(22);
                NetworkKind requiredNetworkType = WorkConverters.intToNetworkType((int) statement.getLong(5));
                NetworkRequestData requiredNetworkRequest = WorkConverters.bytesToNetworkRequest(statement.getBlob(6));
                // SQLite stores these flags as integers, so any nonzero value reads as true.
                boolean requiresCharging = (int) statement.getLong(7) != 0;
                boolean requiresDeviceIdle = (int) statement.getLong(8) != 0;
                boolean requiresBatteryNotLow = (int) statement.getLong(9) != 0;
                boolean requiresStorageNotLow = (int) statement.getLong(10) != 0;
                long contentUpdateDelay = statement.getLong(11);
                long maxContentDelay = statement.getLong(12);
                LinkedHashSet contentUriTriggers = WorkConverters.bytesToContentUriTriggers(statement.getBlob(13));
                WorkConstraints constraints = new WorkConstraints(requiredNetworkRequest, requiredNetworkType,
                        requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                        contentUpdateDelay, maxContentDelay, contentUriTriggers);
                // getClass on the looked-up value throws NullPointerException if it is null, so a
                // null list never reaches the result.
                Object tags = kotlin.collections.a.e(statement.getText(0), tagsById);
                tags.getClass();
                List list = (List) tags;
                Object progress = kotlin.collections.a.e(statement.getText(0), progressById);
                progress.getClass();
                List progressList = (List) progress;
                result = new androidx.work.impl.model.b.c(text3, state, output, initialDelay, intervalDuration,
                        flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                        lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, list,
                        progressList);
            } else {
                result = null;
            }
        } finally {
            // Closing in finally releases the statement even when binding, a loader call or a
            // column read throws.
            statement.close();
        }
        return result;
    }
}
