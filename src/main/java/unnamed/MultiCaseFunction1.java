/*
 * Runs one of four behaviours chosen by a fixed caseIndex: forwarding an AnimBuilder to
 * NavController.f, wrapping an Integer as IntValue, collecting the first column of a stepped
 * SQLite statement as ints, or loading WorkSpec rows through a connection. The argument's expected
 * type depends entirely on caseIndex, so a mismatched argument fails with ClassCastException at
 * the cast. The last case owns the statement it prepares and closes it in a finally block, after
 * the whole list has been built.
 */
package unnamed;

import androidx.navigation.AnimBuilder;
import androidx.navigation.NavController;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.work.Data;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class MultiCaseFunction1 implements Function1 {
    /**
     * Set once at construction; 0, 1 and 2 pick the matching case, and every other value, negative
     * ones included, falls to the WorkSpec query.
     */
    public final int caseIndex;

    public MultiCaseFunction1(int i) {
        this.caseIndex = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The argument is cast and handed to NavController.f, and its result is returned
                // as is.
                return NavController.f((AnimBuilder) obj);
            case 1:
                // Null input fails here with NullPointerException rather than producing an
                // IntValue.
                obj.getClass();
                return new IntValue(((Integer) obj).intValue());
            case 2:
                // This case only steps the statement it is given and never closes it, leaving that
                // to whoever prepared it.
                SQLiteStatement sQLiteStatement = (SQLiteStatement) obj;
                sQLiteStatement.getClass();
                ResultCollection ids = new ResultCollection();
                while (sQLiteStatement.step()) {
                    // Column 0 is read as a long and narrowed to int, so values outside the int
                    // range wrap; a statement with no rows leaves ids empty before
                    // retainIfNonEmpty sees it.
                    ids.add((int) sQLiteStatement.getLong(0));
                }
                return FocusUtils.retainIfNonEmpty(ids);
            default:
                SQLiteConnection sQLiteConnection = (SQLiteConnection) obj;
                sQLiteConnection.getClass();
                // Selects rows with state 0, schedule_requested_at -1 and non-empty
                // content_uri_triggers, lowest last_enqueue_time first, so the returned list keeps
                // that order.
                SQLiteStatement prepare = sQLiteConnection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time");
                try {
                    // Each column index is resolved once by name before any row is stepped, so the
                    // loop below reads purely by position.
                    int columnIndexOrThrow = CursorColumns.getColumnIndexOrThrow(prepare, "id");
                    int columnIndexOrThrow2 = CursorColumns.getColumnIndexOrThrow(prepare, "state");
                    int columnIndexOrThrow3 = CursorColumns.getColumnIndexOrThrow(prepare, "worker_class_name");
                    int columnIndexOrThrow4 = CursorColumns.getColumnIndexOrThrow(prepare, "input_merger_class_name");
                    int columnIndexOrThrow5 = CursorColumns.getColumnIndexOrThrow(prepare, "input");
                    int columnIndexOrThrow6 = CursorColumns.getColumnIndexOrThrow(prepare, "output");
                    int columnIndexOrThrow7 = CursorColumns.getColumnIndexOrThrow(prepare, "initial_delay");
                    int columnIndexOrThrow8 = CursorColumns.getColumnIndexOrThrow(prepare, "interval_duration");
                    int columnIndexOrThrow9 = CursorColumns.getColumnIndexOrThrow(prepare, "flex_duration");
                    int columnIndexOrThrow10 = CursorColumns.getColumnIndexOrThrow(prepare, "run_attempt_count");
                    int columnIndexOrThrow11 = CursorColumns.getColumnIndexOrThrow(prepare, "backoff_policy");
                    int columnIndexOrThrow12 = CursorColumns.getColumnIndexOrThrow(prepare, "backoff_delay_duration");
                    int columnIndexOrThrow13 = CursorColumns.getColumnIndexOrThrow(prepare, "last_enqueue_time");
                    int columnIndexOrThrow14 = CursorColumns.getColumnIndexOrThrow(prepare, "minimum_retention_duration");
                    int columnIndexOrThrow15 = CursorColumns.getColumnIndexOrThrow(prepare, "schedule_requested_at");
                    int columnIndexOrThrow16 = CursorColumns.getColumnIndexOrThrow(prepare, "run_in_foreground");
                    int columnIndexOrThrow17 = CursorColumns.getColumnIndexOrThrow(prepare, "out_of_quota_policy");
                    int columnIndexOrThrow18 = CursorColumns.getColumnIndexOrThrow(prepare, "period_count");
                    int columnIndexOrThrow19 = CursorColumns.getColumnIndexOrThrow(prepare, "generation");
                    int columnIndexOrThrow20 = CursorColumns.getColumnIndexOrThrow(prepare, "next_schedule_time_override");
                    int columnIndexOrThrow21 = CursorColumns.getColumnIndexOrThrow(prepare, "next_schedule_time_override_generation");
                    int columnIndexOrThrow22 = CursorColumns.getColumnIndexOrThrow(prepare, "stop_reason");
                    int columnIndexOrThrow23 = CursorColumns.getColumnIndexOrThrow(prepare, "trace_tag");
                    int columnIndexOrThrow24 = CursorColumns.getColumnIndexOrThrow(prepare, "backoff_on_system_interruptions");
                    int columnIndexOrThrow25 = CursorColumns.getColumnIndexOrThrow(prepare, "required_network_type");
                    int columnIndexOrThrow26 = CursorColumns.getColumnIndexOrThrow(prepare, "required_network_request");
                    int columnIndexOrThrow27 = CursorColumns.getColumnIndexOrThrow(prepare, "requires_charging");
                    int columnIndexOrThrow28 = CursorColumns.getColumnIndexOrThrow(prepare, "requires_device_idle");
                    int columnIndexOrThrow29 = CursorColumns.getColumnIndexOrThrow(prepare, "requires_battery_not_low");
                    int columnIndexOrThrow30 = CursorColumns.getColumnIndexOrThrow(prepare, "requires_storage_not_low");
                    int columnIndexOrThrow31 = CursorColumns.getColumnIndexOrThrow(prepare, "trigger_content_update_delay");
                    int columnIndexOrThrow32 = CursorColumns.getColumnIndexOrThrow(prepare, "trigger_max_content_delay");
                    int columnIndexOrThrow33 = CursorColumns.getColumnIndexOrThrow(prepare, "content_uri_triggers");
                    ArrayList arrayList = new ArrayList();
                    // Each step yields one WorkSpec; a query with no matching rows returns an
                    // empty list, not null.
                    while (prepare.step()) {
                        String id = prepare.getText(columnIndexOrThrow);
                        WorkStatus state = WorkConverters.intToState((int) prepare.getLong(columnIndexOrThrow2));
                        String workerClassName = prepare.getText(columnIndexOrThrow3);
                        String inputMergerClassName = prepare.getText(columnIndexOrThrow4);
                        Data emptyData = Data.EMPTY;
                        // The input and output blobs are decoded into Data objects through
                        // Data.Companion.fromByteArray.
                        Data input = Data.Companion.fromByteArray(prepare.getBlob(columnIndexOrThrow5));
                        Data output = Data.Companion.fromByteArray(prepare.getBlob(columnIndexOrThrow6));
                        long initialDelay = prepare.getLong(columnIndexOrThrow7);
                        long intervalDuration = prepare.getLong(columnIndexOrThrow8);
                        long flexDuration = prepare.getLong(columnIndexOrThrow9);
                        int runAttemptCount = (int) prepare.getLong(columnIndexOrThrow10);
                        // Stored integer codes for state, backoff policy, quota policy and network
                        // type are narrowed from long to int and mapped through WorkConverters.
                        BackoffMode backoffPolicy = WorkConverters.intToBackoffPolicy((int) prepare.getLong(columnIndexOrThrow11));
                        long backoffDelayDuration = prepare.getLong(columnIndexOrThrow12);
                        long lastEnqueueTime = prepare.getLong(columnIndexOrThrow13);
                        long minimumRetentionDuration = prepare.getLong(columnIndexOrThrow14);
                        long scheduleRequestedAt = prepare.getLong(columnIndexOrThrow15);
                        // Flag columns hold integers, and any non-zero value reads as true.
                        boolean runInForeground = ((int) prepare.getLong(columnIndexOrThrow16)) != 0;
                        QuotaPolicy outOfQuotaPolicy = WorkConverters.intToOutOfQuotaPolicy((int) prepare.getLong(columnIndexOrThrow17));
                        int periodCount = (int) prepare.getLong(columnIndexOrThrow18);
                        int generation = (int) prepare.getLong(columnIndexOrThrow19);
                        long nextScheduleTimeOverride = prepare.getLong(columnIndexOrThrow20);
                        int nextScheduleTimeOverrideGeneration = (int) prepare.getLong(columnIndexOrThrow21);
                        int stopReason = (int) prepare.getLong(columnIndexOrThrow22);
                        // Only trace_tag and backoff_on_system_interruptions are checked for SQL
                        // NULL; the other columns are read without a NULL check.
                        String traceTag = prepare.isNull(columnIndexOrThrow23) ? null : prepare.getText(columnIndexOrThrow23);
                        Integer backoffFlag = prepare.isNull(columnIndexOrThrow24) ? null : Integer.valueOf((int) prepare.getLong(columnIndexOrThrow24));
                        // Three-way result: NULL stays null, 0 becomes false and any other value
                        // becomes true, so a stored 2 gives true.
                        Boolean backoffOnSystemInterruptions = backoffFlag == null ? null : Boolean.valueOf(backoffFlag.intValue() != 0);
                        NetworkKind networkType = WorkConverters.intToNetworkType((int) prepare.getLong(columnIndexOrThrow25));
                        NetworkRequestSpec networkRequest = WorkConverters.toNetworkRequest(prepare.getBlob(columnIndexOrThrow26));
                        boolean requiresCharging = ((int) prepare.getLong(columnIndexOrThrow27)) != 0;
                        boolean requiresDeviceIdle = ((int) prepare.getLong(columnIndexOrThrow28)) != 0;
                        boolean requiresBatteryNotLow = ((int) prepare.getLong(columnIndexOrThrow29)) != 0;
                        boolean requiresStorageNotLow = ((int) prepare.getLong(columnIndexOrThrow30)) != 0;
                        long triggerContentUpdateDelay = prepare.getLong(columnIndexOrThrow31);
                        long triggerMaxContentDelay = prepare.getLong(columnIndexOrThrow32);
                        // The constraint columns, including the content_uri_triggers blob decoded
                        // to a trigger set, are grouped into a WorkConstraints value nested in the
                        // WorkSpec; argument order must match the constructor exactly, since many
                        // neighbouring parameters share the long type and a swap would still
                        // compile.
                        arrayList.add(new androidx.work.impl.model.WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, new WorkConstraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, WorkConverters.byteArrayToSetOfTriggers(prepare.getBlob(columnIndexOrThrow33))), runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions));
                    }
                    return arrayList;
                } finally {
                    // Runs both on return and on any exception thrown while mapping rows, so the
                    // statement prepared here is closed on both paths.
                    prepare.close();
                }
        }
    }
}
