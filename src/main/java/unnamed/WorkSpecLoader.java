/*
 * Function1 holding two captured objects, whose behavior depends on kind. Kind 0 forwards both
 * objects and the incoming list to androidx.window.embedding.g.c. Any other kind treats the
 * argument as a SQLite connection and loads every work spec linked to a name in the workname
 * table, attaching each spec's tag and progress lists fetched through the DAO. The query is
 * stepped twice on one statement: a first pass collects ids, reset rewinds it, and a second pass
 * builds the result objects. The statement is closed whether or not a step throws.
 */
package unnamed;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.window.embedding.EmbeddingInterfaceCompat;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class WorkSpecLoader implements Function1 {

    /**
     * 0 selects the embedding callback path; any other value selects the work-spec query.
     */
    public final int kind;
    /**
     * For kind 0, an embedding callback interface; otherwise, the work name bound to the query.
     */
    public final Object first;
    /**
     * For kind 0, the g instance passed through; otherwise, the DAO whose b and a methods receive
     * the connection and the two maps.
     */
    public final Object second;

    public WorkSpecLoader(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return androidx.window.embedding.g.c((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) this.first,
                        (androidx.window.embedding.g) this.second, (List) obj);
            default: {
                String name = (String) this.first;
                androidx.work.impl.model.c dao = (androidx.work.impl.model.c) this.second;
                SQLiteConnection connection = (SQLiteConnection) obj;
                // The column order in this SELECT fixes the indexes read below, for example 14 is
                // initial_delay; adding or moving a column means renumbering the getters.
                SQLiteStatement statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");
                ArrayList list;
                try {
                    // bindText uses 1-based parameter indexes, so 1 fills the single placeholder.
                    statement.bindText(1, name);
                    // Both maps are keyed by spec id and get an empty list for each id, so every
                    // id has a list before the DAO calls receive the maps.
                    CompactMap<String, List<String>> tagsById = new CompactMap<>();
                    CompactMap<String, List<androidx.work.a>> progressById = new CompactMap<>();
                    // First pass collects the ids whose related rows are fetched below.
                    while (statement.step()) {
                        String id = statement.getText(0);
                        // The containsKey check keeps a single list per id even if a row repeats
                        // an id.
                        if (!tagsById.containsKey(id)) {
                            tagsById.put(id, new ArrayList<>());
                        }
                        String progressId = statement.getText(0);
                        if (!progressById.containsKey(progressId)) {
                            progressById.put(progressId, new ArrayList<>());
                        }
                    }
                    // reset rewinds the statement so the same bound query can be stepped again;
                    // the name binding stays in place.
                    statement.reset();
                    // The maps are filled before the second pass because each built spec reads its
                    // lists from them.
                    dao.b(connection, tagsById);
                    dao.a(connection, progressById);
                    list = new ArrayList<>();
                    while (statement.step()) {
                        String id = statement.getText(0);
                        // Stored integers are mapped back to state, policy and network values
                        // through WorkTypeConverters.
                        WorkState state = WorkTypeConverters.intToState((int) statement.getLong(1));
                        byte[] blob = statement.getBlob(2);
                        androidx.work.a output = androidx.work.a.b.a(blob);
                        int runAttemptCount = (int) statement.getLong(3);
                        int generation = (int) statement.getLong(4);
                        long initialDelay = statement.getLong(14);
                        long intervalDuration = statement.getLong(15);
                        long flexDuration = statement.getLong(16);
                        BackoffMode backoffPolicy = WorkTypeConverters.intToBackoffPolicy((int) statement.getLong(17));
                        long backoffDelayDuration = statement.getLong(18);
                        long lastEnqueueTime = statement.getLong(19);
                        int periodCount = (int) statement.getLong(20);
                        long nextScheduleTimeOverride = statement.getLong(21);
                        int stopReason = (int) statement.getLong(22);
                        NetworkKind requiredNetworkType = WorkTypeConverters.intToNetworkType((int) statement.getLong(5));
                        NetworkRequestInfo networkRequest = WorkTypeConverters.bytesToNetworkRequest(statement.getBlob(6));
                        // Flags are stored as integers, and any nonzero value reads as true: 1
                        // gives true and 0 gives false.
                        boolean requiresCharging = (int) statement.getLong(7) != 0;
                        boolean requiresDeviceIdle = (int) statement.getLong(8) != 0;
                        boolean requiresBatteryNotLow = (int) statement.getLong(9) != 0;
                        boolean requiresStorageNotLow = (int) statement.getLong(10) != 0;
                        long triggerContentUpdateDelay = statement.getLong(11);
                        long triggerMaxContentDelay = statement.getLong(12);
                        LinkedHashSet contentUriTriggers = WorkTypeConverters.bytesToTriggers(statement.getBlob(13));
                        // The constraint columns are grouped into one WorkConstraints before the
                        // spec is built.
                        WorkConstraints constraints = new WorkConstraints(networkRequest, requiredNetworkType,
                                requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow,
                                triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        // Lists are looked up by the id text read again from column 0; each such
                        // id was inserted during the first pass.
                        List tags = (List) kotlin.collections.a.e(statement.getText(0), tagsById);
                        List progress = (List) kotlin.collections.a.e(statement.getText(0), progressById);
                        list.add(new androidx.work.impl.model.b.c(id, state, output, initialDelay, intervalDuration,
                                flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration,
                                lastEnqueueTime, periodCount, generation, nextScheduleTimeOverride, stopReason, tags,
                                progress));
                    }
                } finally {
                    // Closing in finally releases the statement even when a bind, step or DAO call
                    // throws; the exception still propagates.
                    statement.close();
                }
                // The list is empty when no spec matches the name.
                return list;
            }
        }
    }
}
