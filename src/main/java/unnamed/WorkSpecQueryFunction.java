/*
 * One-argument function that does one of two things according to kind. Kind 0 forwards a throwable
 * to TaskRunner.Request.handleFailure with the stored runner and request. Any other kind queries
 * every work spec linked to a name through workname on the given connection. It first collects the
 * matching ids into empty tag and data maps, lets the DAO fill those maps, then rereads the rows
 * and builds one result per spec with its constraints, tags and data.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WorkSpecQueryFunction implements Function1 {

    public final int kind;
    public final Object first;
    public final Object second;

    public WorkSpecQueryFunction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p1) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;

        switch (kind) {
            case 0:
                // Here p1 is the throwable; first and second are the runner and request.
                return TaskRunner.Request.handleFailure((TaskRunner) first, (TaskRunner.Request) second, (Throwable) p1);
            default:
                String name = (String) first;
                androidx.work.impl.model.c workSpecDao = (androidx.work.impl.model.c) second;
                SQLiteConnection connection = (SQLiteConnection) p1;
                // Columns are read by index, so each index below must match its position in this
                // SELECT list; e.g. index 14 is initial_delay and 22 is stop_reason.
                SQLiteStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                ArrayList result;
                try {
                    statement.bindText(1, name);
                    CompactMap<String, List<String>> tagsById = new CompactMap<>();
                    CompactMap<String, List<androidx.work.a>> dataById = new CompactMap<>();
                    // The first pass only registers each matching id with an empty list, so the
                    // two DAO calls receive maps keyed by exactly these specs.
                    while (statement.step()) {
                        String id = statement.getText(0);
                        if (!tagsById.containsKey(id)) {
                            tagsById.put(id, new ArrayList<>());
                        }
                        // Column 0 is read again as the data map key; it is the same id.
                        String dataKey = statement.getText(0);
                        if (!dataById.containsKey(dataKey)) {
                            dataById.put(dataKey, new ArrayList<>());
                        }
                    }
                    // reset rewinds the statement so the second loop walks the same rows; the name
                    // bound earlier stays bound.
                    statement.reset();
                    workSpecDao.b(connection, tagsById);
                    workSpecDao.a(connection, dataById);
                    result = new ArrayList<>();
                    while (statement.step()) {
                        String id = statement.getText(0);
                        WorkInfoState state = WorkColumnConverters.intToState((int) statement.getLong(1));
                        androidx.work.a defaultData = androidx.work.a.b_3;
                        androidx.work.a output = androidx.work.a.b.a(statement.getBlob(2));
                        // Integer columns come back as long and are narrowed to int.
                        int runAttemptCount = (int) statement.getLong(3);
                        int generation = (int) statement.getLong(4);
                        long initialDelay = statement.getLong(14);
                        long intervalDuration = statement.getLong(15);
                        long flexDuration = statement.getLong(16);
                        BackoffMode backoffPolicy = WorkColumnConverters.intToBackoffMode((int) statement.getLong(17));
                        long backoffDelayDuration = statement.getLong(18);
                        long lastEnqueueTime = statement.getLong(19);
                        int periodCount = (int) statement.getLong(20);
                        long nextScheduleTimeOverride = statement.getLong(21);
                        int stopReason = (int) statement.getLong(22);
                        // The constraint columns 5 to 13 are read after the timing columns and
                        // gathered into one WorkConstraints.
                        NetworkKind requiredNetworkType = WorkColumnConverters.intToNetworkKind((int) statement.getLong(5));
                        NetworkRequestData requiredNetworkRequest = WorkColumnConverters.bytesToNetworkRequest(statement.getBlob(6));
                        // Flags are stored as integers; any nonzero value means true.
                        boolean requiresCharging = ((int) statement.getLong(7)) != 0;
                        boolean requiresDeviceIdle = ((int) statement.getLong(8)) != 0;
                        boolean requiresBatteryNotLow = ((int) statement.getLong(9)) != 0;
                        boolean requiresStorageNotLow = ((int) statement.getLong(10)) != 0;
                        long triggerContentUpdateDelay = statement.getLong(11);
                        long triggerMaxContentDelay = statement.getLong(12);
                        LinkedHashSet contentUriTriggers = WorkColumnConverters.bytesToContentUriTriggers(statement.getBlob(13));
                        WorkConstraints constraints = new WorkConstraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        // The id column is read once more as the key into the tag map filled by
                        // the first pass and the DAO.
                        Object tagsValue = kotlin.collections.a.e(statement.getText(0), tagsById);
                        List tags = (List) tagsValue;
                        Object dataValue = kotlin.collections.a.e(statement.getText(0), dataById);
                        List dataList = (List) dataValue;
                        // Results follow the statement's row order; the query has no ORDER BY.
                        result.add(new androidx.work.impl.model.b.c(id, state, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, tags, dataList));
                    }
                } finally {
                    // Closed whether the reads or DAO calls succeed or throw; on a throw the
                    // exception propagates and no list is returned.
                    statement.close();
                }
                return result;
        }
    }
}
